/*
 * Maps the inflated settings view tree into fields and keeps those views in step with a
 * SettingsFragmentModel. The model is watched through observable slot 0: setModel registers it,
 * its property changes come back through onFieldChange and onChangeModel, and each change sets a
 * bit in mDirtyFlags. requestRebind then leads to executeBindings, which takes and clears those
 * bits under the lock, calls only the model getters whose bits are set, and writes the results to
 * three switches, a city text, a scroll view and a progress bar.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; the other slots read
        // below, 0 to 6, are found by mapBindings from the layout rather than from this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.city_layout, 8);
        sViewsWithIds.put(R.id.news_layout, 9);
        sViewsWithIds.put(R.id.nearby_trucks_layout, 10);
        sViewsWithIds.put(R.id.drive_sync_layout, 11);
        sViewsWithIds.put(R.id.about_play_services_text_view, 12);
        sViewsWithIds.put(R.id.login_layout, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView cityTextView;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public SettingsFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each index from 0 to 13 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class a single observable slot, index 0, which setModel and
        // onFieldChange use for the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.v7.widget.SwitchCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.SwitchCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.SwitchCompat) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        // Clears each mapped view's tag after mapping; setRootTag then stores this binding on the
        // root so it can later be looked up from that view.
        this.driveSyncSwitch.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.cityTextView = (android.widget.TextView) bindings[2];
        this.cityTextView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.nearbyTrucksSwitch.setTag(null);
        this.newsSwitch.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass write every view, whether or not a model has been
        // set.
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1l): model
        flag 1 (0x2l): model.contentVisibility
        flag 2 (0x4l): model.city
        flag 3 (0x8l): model.newsPushEnabled
        flag 4 (0x10l): model.truckPushEnabled
        flag 5 (0x20l): model.driveSyncEnabled
        flag 6 (0x40l): model.progressVisibility
        flag 7 (0x80l): invalidate all
        flag 8 (0x100l): model.city is set
        flag 9 (0x200l): model.city is null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x80 alone is enough, because every mask tested in
            // executeBindings includes 0x80.
            mDirtyFlags = 0x80l;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted and routed to setModel; any other id returns false and
        // changes nothing.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.SettingsFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.SettingsFragmentModel Model) {
        // Moves the property-change listener from the previous model to this one; with null, the
        // old registration is just dropped.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Tells observers of this binding that the model variable changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field, so a change reported for any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.SettingsFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.SettingsFragmentModel Model, int fieldId) {
        // Field id 0 means the whole model changed and sets the same bit as setModel. Each other
        // recognized id sets the bit of one property from the flag mapping. Unknown ids return
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and is handled by a later pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean driveSyncEnabled = false;
        java.lang.String cityText = null;
        int progressVisibility = 0;
        boolean truckPushEnabled = false;
        int contentVisibility = 0;
        com.tornevik.foodtruckapp.viewmodels.SettingsFragmentModel model = mModel;
        boolean newsPushEnabled = false;
        java.lang.String city = null;
        boolean cityIsNull = false;

        // 0xff covers flags 0 to 7. Each getter below runs only when its own bit, the model bit
        // 0x1 or the invalidate-all bit 0x80 is set, and a null model yields false, 0 or null.
        if ((dirtyFlags & 0xffl) != 0) {

                // read model.driveSyncEnabled
                driveSyncEnabled = ((dirtyFlags & 0xa1l) != 0) ? (model != null) ? model.isDriveSyncEnabled() : false : false;
                // read model.progressVisibility
                progressVisibility = ((dirtyFlags & 0xc1l) != 0) ? (model != null) ? model.getProgressVisibility() : 0 : 0;
                // read model.truckPushEnabled
                truckPushEnabled = ((dirtyFlags & 0x91l) != 0) ? (model != null) ? model.isTruckPushEnabled() : false : false;
                // read model.contentVisibility
                contentVisibility = ((dirtyFlags & 0x83l) != 0) ? (model != null) ? model.getContentVisibility() : 0 : 0;
                // read model.newsPushEnabled
                newsPushEnabled = ((dirtyFlags & 0x89l) != 0) ? (model != null) ? model.isNewsPushEnabled() : false : false;
                // read model.city
                city = ((dirtyFlags & 0x85l) != 0) ? (model != null) ? model.getCity() : null : null;
            // Example: a city change sets 0x4, and 0x85 is 0x80 | 0x4 | 0x1, so this branch and
            // the city setText below run while switch masks such as 0xa1 stay unmatched.
            if ((dirtyFlags & 0x85l) != 0) {
                // read city == null
                cityIsNull = (city) == (null);
                // A null city is replaced by the settings_label_choose_city string, so the text
                // view gets that label rather than null.
                if((dirtyFlags & 0x85l) != 0) {
                    if(cityIsNull) {
                            dirtyFlags |= 0x200l;
                    }
                    else {
                            dirtyFlags |= 0x100l;
                    }
                }


                    // read cityIsNull ? @string/settings_label_choose_city : city
                    cityText = ((cityIsNull) ? (cityTextView.getResources().getString(R.string.settings_label_choose_city)) : (city));
            }
        }

        // Each view is written only when its own mask matches, so a single property change touches
        // only its own view.
        if ((dirtyFlags & 0xa1l) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.driveSyncSwitch, driveSyncEnabled);
        }
        if ((dirtyFlags & 0x83l) != 0) {
            // contentVisibility and progressVisibility go straight to setVisibility, so the model
            // must supply View.VISIBLE, INVISIBLE or GONE values.
            this.scrollView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x85l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityTextView, cityText);
        }
        if ((dirtyFlags & 0xc1l) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x91l) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nearbyTrucksSwitch, truckPushEnabled);
        }
        if ((dirtyFlags & 0x89l) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.newsSwitch, newsPushEnabled);
        }
    }
}
