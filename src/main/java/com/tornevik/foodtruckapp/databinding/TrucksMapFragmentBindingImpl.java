/*
 * Keeps the visibility of the loading text view in step with the trucks map model, using a bit set
 * of dirty flags. Setting the model, or a change to one of its observed properties, sets a bit
 * under a lock and requests a rebind. executeBindings later takes and clears those bits and, if
 * any of the three is set, reads getLoadingVisibility and applies it. The other views are only
 * located at construction and receive no model values here.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.viewmodels.TrucksMapFragmentModel;

public class TrucksMapFragmentBindingImpl extends TrucksMapFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to their slots in the bindings array. Slots 0 and 1, the root and
        // the loading text, are not listed, so mapBindings finds them by other means.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.toolbar, 2);
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.tab_layout, 3);
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.map_view, 4);
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.primary_truck_snippet_view, 5);
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.secondary_truck_snippet_view, 6);
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.primary_expanded_cluster_view, 7);
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.secondary_expanded_cluster_view, 8);
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.geolocation_image_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TrucksMapFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one more than the highest slot used, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TrucksMapFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 holds the model registration that setModel and onFieldChange
        // use.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.tornevik.foodtruckapp.maps.EnhancedMapView) bindings[4]
            , (com.tornevik.foodtruckapp.widgets.GatheringItemsView) bindings[7]
            , (com.tornevik.foodtruckapp.widgets.TruckSnippetView) bindings[5]
            , (com.tornevik.foodtruckapp.widgets.GatheringItemsView) bindings[8]
            , (com.tornevik.foodtruckapp.widgets.TruckSnippetView) bindings[6]
            , (com.tornevik.foodtruckapp.widgets.DatesTabLayout) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.loadingTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Forces the first pass to apply a value even before any model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Bit 0x4 alone is enough because
                // the update check in executeBindings tests the mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones starting value, means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: id of the "model" variable
        if (9 == variableId) {
            setModel((TrucksMapFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TrucksMapFragmentModel Model) {
        // Moves the observer from the previous model to the new one, so property changes on the
        // new model reach onFieldChange with local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding itself that the model variable changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TrucksMapFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TrucksMapFragmentModel Model, int fieldId) {
        // Field id 0 is handled like a new model. Id 17 marks only the loadingVisibility bit, per
        // the flag mapping below. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags under the lock. Changes that arrive during this pass then
        // set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0, which is View.VISIBLE, when the model is null, so the loading text shows when
        // there is no model.
        int modelLoadingVisibility = 0;
        com.tornevik.foodtruckapp.viewmodels.TrucksMapFragmentModel model = mModel;

        // For example, right after setModel, dirtyFlags is 0x1 and 0x1 & 0x7 = 0x1, so the
        // visibility is read. With no bits set, the view is left untouched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.loadingVisibility
                    modelLoadingVisibility = model.getLoadingVisibility();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingTextView.setVisibility(modelLoadingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.loadingVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
