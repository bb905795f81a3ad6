/*
 * Binds a SearchFragmentModel to the search_fragment layout, driving seven views from four model
 * properties. filterActive sets the filter icon's activated state and a TextView's text colour.
 * filterVisibility shows or hides the filter overlay, the filter list and a FrameLayout together,
 * while emptyVisibility and progressVisibility drive a LinearLayout and a ProgressBar. setModel
 * registers the model as observable field 0, and its property callbacks land in onChangeModel,
 * which maps each property to a bit of mDirtyFlags. executeBindings snapshots and clears those
 * bits and, for each group of views, reads the model and writes the views only when a bit in that
 * group's mask is set.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

public class SearchFragmentBindingImpl extends SearchFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.search_layout, 10);
        sViewsWithIds.put(R.id.filter_edit_text, 11);
        sViewsWithIds.put(R.id.filter_layout, 12);
        sViewsWithIds.put(R.id.close_image_view, 13);
        sViewsWithIds.put(R.id.search_recycle_view, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;

    public SearchFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order, so each cast picks
        // the slot of the matching view; for example, filterIconImageView comes from slot 1 and
        // toolbar from slot 8.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (com.tornevik.foodtruckapp.widgets.DatesTabLayout) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[8]
            );
        // Every view from slots 0 to 7 has its tag reset to null; the id-mapped views in slots 8
        // to 14 are not touched here.
        this.filterIconImageView.setTag(null);
        this.filterOverlayView.setTag(null);
        this.filterRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit and is in all four update masks (0x23, 0x25,
                // 0x29, 0x31), so every bound view is rewritten.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9: model
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.SearchFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.SearchFragmentModel Model) {
        // Registering under local field 0 replaces any earlier model's listener, so property
        // changes of this model reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is also in all four masks, so a new or null model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.SearchFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.SearchFragmentModel Model, int fieldId) {
        // Property ids map to bits as the flag mapping lists: 0 (whole object) to 0x1, 11 to 0x2
        // for filterActive, 20 to 0x4 for filterVisibility, 42 to 0x8 for emptyVisibility and 10
        // to 0x10 for progressVisibility; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Clearing the flags under the lock lets a change that arrives during this pass set
            // new bits for the next pass.
            mDirtyFlags = 0;
        }
        int modelFilterVisibility = 0;
        boolean modelFilterActive = false;
        com.tornevik.foodtruckapp.viewmodels.SearchFragmentModel Model = mModel;
        int modelEmptyVisibility = 0;
        // With a null model these keep their defaults: filterActive stays false, which selects
        // grey_98, and the visibilities stay 0, which is View.VISIBLE.
        int modelFilterActiveMboundView2AndroidColorDarkYellowMboundView2AndroidColorGrey98 = 0;
        int modelProgressVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


                // Example: a filterActive change sets 0x2; 0x2 & 0x23 is nonzero, so
                // isFilterActive is read and the colour chosen, while 0x2 masked with 0x25, 0x29
                // and 0x31 gives 0, so the other properties are neither read nor written.
                if ((dirtyFlags & 0x23L) != 0) {
                        if (Model != null) {
                            // read model.filterActive
                            modelFilterActive = Model.isFilterActive();
                        }
                    // Bits 0x80 and 0x40 record, in the local snapshot only, which colour branch
                    // was taken; they never reach mDirtyFlags.
                    if((dirtyFlags & 0x23L) != 0) {
                        if(modelFilterActive) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read model.filterActive ? @color/dark_yellow : @color/grey_98
                        modelFilterActiveMboundView2AndroidColorDarkYellowMboundView2AndroidColorGrey98 = ((modelFilterActive) ? (getColorFromResource(mboundView2, R.color.dark_yellow)) : (getColorFromResource(mboundView2, R.color.grey_98)));
                }
                if ((dirtyFlags & 0x31L) != 0) {

                        if (Model != null) {
                            // read model.progressVisibility
                            modelProgressVisibility = Model.getProgressVisibility();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {

                        if (Model != null) {
                            // read model.filterVisibility
                            modelFilterVisibility = Model.getFilterVisibility();
                        }
                }
                if ((dirtyFlags & 0x29L) != 0) {

                        if (Model != null) {
                            // read model.emptyVisibility
                            modelEmptyVisibility = Model.getEmptyVisibility();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            // View.setActivated exists from API 11 on, so on older builds the icon's activated
            // state is skipped while the text colour is still applied.
            if (getBuildSdkInt() >= 11) this.filterIconImageView.setActivated(modelFilterActive);
            // The colour was resolved through mboundView2's resources: dark_yellow when the filter
            // is active, grey_98 otherwise.
            this.mboundView2.setTextColor(modelFilterActiveMboundView2AndroidColorDarkYellowMboundView2AndroidColorGrey98);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The overlay, the filter list and the FrameLayout share one visibility value, so they
            // always show or hide together.
            this.filterOverlayView.setVisibility(modelFilterVisibility);
            this.filterRecyclerView.setVisibility(modelFilterVisibility);
            this.mboundView3.setVisibility(modelFilterVisibility);
        }
        // The empty view and the progress bar each have their own bit, so a change to one does not
        // rewrite the other.
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView4.setVisibility(modelEmptyVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView5.setVisibility(modelProgressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.filterActive
        flag 2 (0x4L): model.filterVisibility
        flag 3 (0x8L): model.emptyVisibility
        flag 4 (0x10L): model.progressVisibility
        flag 5 (0x20L): null
        flag 6 (0x40L): model.filterActive ? @color/dark_yellow : @color/grey_98
        flag 7 (0x80L): model.filterActive ? @color/dark_yellow : @color/grey_98
    flag mapping end*/
}
