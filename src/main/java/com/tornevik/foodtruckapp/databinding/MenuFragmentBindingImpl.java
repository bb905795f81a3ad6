/*
 * Writes a MenuFragmentModel into the menu screen: date, name, offer, times and address text, plus
 * the logo image and its tint. setModel and property changes on the observed model each set a bit
 * in mDirtyFlags and request a rebind. executeBindings takes the bits under the lock and calls
 * only the getters whose bits are set. Bit 0x1 means a new model, 0x100 means a full refresh from
 * invalidateAll, and each bit from 0x2 to 0x80 stands for one model property. The tab layout and
 * pager receive no bound values.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

public class MenuFragmentBindingImpl extends MenuFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have ids but no expressions, so they take slots 7 and 8, after the seven
        // bound views at 0 to 6.
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.pager, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public MenuFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 date text, 2 logo, 3 name, 4 offer, 5 time, 6 address, 7 tabs, 8
        // pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MenuFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setModel for the model listener.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[8]
            , (android.support.design.widget.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.addressTextView.setTag(null);
        this.logoImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameTextView.setTag(null);
        this.offerTextView.setTag(null);
        this.timeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit. Every mask in executeBindings contains 0x100, so the first
                // pass after construction writes every bound view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.MenuFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.MenuFragmentModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.MenuFragmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id sets its own bit and returns true to request a rebind. 0 sets 0x1,
     * 1 sets 0x2 (date), 48 sets 0x4 (logo tint), 23 sets 0x8 (logo URL), 30 sets 0x10 (name), 6
     * sets 0x20 (offer), 46 sets 0x40 (times) and 54 sets 0x80 (address). Unknown ids return false
     * and change nothing.
     */
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.MenuFragmentModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read means a change reported during binding
            // sets a bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String modelAddress = null;
        java.lang.String modelTimes = null;
        java.lang.String modelLogoUrl = null;
        java.lang.String modelOffer = null;
        java.lang.String modelDate = null;
        com.tornevik.foodtruckapp.viewmodels.MenuFragmentModel model = mModel;
        java.lang.String modelName = null;
        java.lang.String modelLogoBackground = null;

        // 0x1ff covers every bit this class sets; when none is set, no getter is called.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // Each read mask is 0x100 plus 0x1 plus one property bit. For example, a field id
                // 54 change gives dirtyFlags 0x80, so only the address getter runs and only
                // addressTextView is written.
                if ((dirtyFlags & 0x181L) != 0) {
                        // A null model leaves every value null, so the texts are cleared and both
                        // logo adapters receive null.
                        if (model != null) {
                            // read model.address
                            modelAddress = model.getAddress();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (model != null) {
                            // read model.times
                            modelTimes = model.getTimes();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                        if (model != null) {
                            // read model.logoUrl
                            modelLogoUrl = model.getLogoUrl();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        if (model != null) {
                            // read model.offer
                            modelOffer = model.getOffer();
                        }
                }
                if ((dirtyFlags & 0x103L) != 0) {
                        if (model != null) {
                            // read model.date
                            modelDate = model.getDate();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (model != null) {
                            // read model.name
                            modelName = model.getName();
                        }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                        if (model != null) {
                            // read model.logoBackground
                            modelLogoBackground = model.getLogoBackground();
                        }
                }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextView, modelAddress);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Tint and image are written by separate adapters keyed on separate bits, so a tint
            // change alone does not pass the URL again.
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setBackgroundTint(this.logoImageView, modelLogoBackground);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The two trailing zeros are passed unchanged to BindingAdapterUtils.setImageUrl.
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setImageUrl(this.logoImageView, modelLogoUrl, 0, 0);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDate);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, modelName);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offerTextView, modelOffer);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, modelTimes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
