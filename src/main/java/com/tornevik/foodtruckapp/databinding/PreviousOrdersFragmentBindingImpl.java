/*
 * Binds a PreviousOrdersFragmentModel to the previous-orders layout. The model's emptyVisibility
 * drives a LinearLayout and its progressVisibility drives a ProgressBar, while the RecyclerView is
 * only exposed and is not bound here. setModel registers the model as observable field 0, so
 * property changes arrive through onFieldChange and onChangeModel, which set bits in mDirtyFlags.
 * requestRebind schedules executeBindings, which snapshots and clears those bits and updates only
 * the views whose bits are set. All reads and writes of mDirtyFlags happen under the instance
 * lock.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

public class PreviousOrdersFragmentBindingImpl extends PreviousOrdersFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public PreviousOrdersFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the views in an array indexed by slot,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PreviousOrdersFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the model, at index 0, is
        // registered.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each captured view's tag is reset to null once the view has been stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes both visibilities even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone satisfies both the 0xb and 0xd masks in
                // executeBindings, so every bound view is refreshed.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9: model
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.PreviousOrdersFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.PreviousOrdersFragmentModel Model) {
        // Registering under local field 0 replaces any earlier model's listener, so property
        // changes of this model reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in both update masks, so a new or null model refreshes both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.PreviousOrdersFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.PreviousOrdersFragmentModel Model, int fieldId) {
        // fieldId 0 is a whole-object change and is treated like a new model; 42 and 10 set the
        // bits listed for emptyVisibility and progressVisibility; any other id returns false and
        // schedules nothing.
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
        synchronized(this) {
            // Because the flags are snapshotted and cleared under the lock, a change that arrives
            // during this pass sets fresh bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tornevik.foodtruckapp.viewmodels.PreviousOrdersFragmentModel Model = mModel;
        // With a null model both stay 0, which is View.VISIBLE, so the empty view and the progress
        // bar are both shown.
        int modelProgressVisibility = 0;
        int modelEmptyVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // Example: a progressVisibility change leaves only 0x4 set; 0x4 & 0xb is 0, so
                // emptyVisibility is not read and the LinearLayout is left alone, while 0x4 & 0xd
                // passes.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (Model != null) {
                            // read model.emptyVisibility
                            modelEmptyVisibility = Model.getEmptyVisibility();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (Model != null) {
                            // read model.progressVisibility
                            modelProgressVisibility = Model.getProgressVisibility();
                        }
                }
        }
        // batch finished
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
