/*
 * Drives the visibility of the empty-state container and the progress bar in the unfinished orders
 * layout from the orders model. setModel and the model's property callbacks set bits in a shared
 * dirty mask under a lock, then request a rebind. executeBindings takes the mask and updates each
 * view only when a bit it depends on is set. The recycler view is located at construction but
 * receives no values here.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.viewmodels.UnfinishedOrdersFragmentModel;

public class UnfinishedOrdersFragmentBindingImpl extends UnfinishedOrdersFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is found by id. Slots 0 to 2 (the root frame, the empty container
        // and the progress bar) are filled by mapBindings by other means.
        sViewsWithIds.put(com.tornevik.foodtruckapp.R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public UnfinishedOrdersFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, covering indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnfinishedOrdersFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, reserved for the model registration.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Guarantees that the first pass applies both visibilities, even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in both update masks, 0xb and 0xd, so this single bit refreshes
                // both views.
                mDirtyFlags = 0x8L;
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
        // 9: id of the "model" variable
        if (9 == variableId) {
            setModel((UnfinishedOrdersFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable UnfinishedOrdersFragmentModel Model) {
        // Re-targets the observer to the new model, so its property changes arrive at
        // onFieldChange under local id 0.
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
                return onChangeModel((UnfinishedOrdersFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(UnfinishedOrdersFragmentModel Model, int fieldId) {
        // Id 0 is handled like a new model and sets 0x1. Ids 42 and 10 set only the
        // emptyVisibility or progressVisibility bit, per the mapping below. Any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change during this pass sets new
        // bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both stay 0, which is View.VISIBLE, when the model is null, so the empty container and
        // the progress bar both show.
        int modelProgressVisibility = 0;
        int modelEmptyVisibility = 0;
        com.tornevik.foodtruckapp.viewmodels.UnfinishedOrdersFragmentModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb combines the model, emptyVisibility and invalidate-all bits. For example, a
            // progress-only change gives 0x4, and 0x4 & 0xb = 0, so getEmptyVisibility is not
            // called.
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    // read model.emptyVisibility
                    modelEmptyVisibility = model.getEmptyVisibility();
                }
            }
            // 0xd combines the model, progressVisibility and invalidate-all bits. The same 0x4
            // gives 0x4 & 0xd = 0x4, so only the progress bar value is read.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.progressVisibility
                    modelProgressVisibility = model.getProgressVisibility();
                }
            }
        }
        // Uses the same mask as the matching read above, so a value is only applied in a pass that
        // read it or found the model null.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(modelEmptyVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(modelProgressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.emptyVisibility
        flag 2 (0x4L): model.progressVisibility
        flag 3 (0x8L): null
    flag mapping end*/
}
