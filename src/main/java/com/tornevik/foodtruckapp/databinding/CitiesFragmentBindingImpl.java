/*
 * Keeps the progress bar's visibility in step with the model's loading flag. setModel and model
 * notifications set bits in mDirtyFlags while holding this object's lock, then ask for a rebind.
 * executeBindings takes the bits and clears them in one locked step, and if any bit is set it
 * reads isLoading and passes the result to BindingAdapterUtils.setVisibility. mapBindings fills
 * slot 0 with the frame root, slot 1 with the progress bar and slot 2 with the list.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

/**
 * Shows the progress bar while model.loading (field 22) is true. Dirty bits: 0x1 model, 0x2 field
 * 22, 0x4 invalidateAll.
 */
public class CitiesFragmentBindingImpl extends CitiesFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is looked up by id, into slot 2. Slots 0 and 1 hold the views that carry
        // binding expressions.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public CitiesFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of view slots mapBindings fills, matching indexes 0 to 2 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CitiesFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the model, which updateRegistration and onFieldChange
        // refer to.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the invalidate bit alone. With no model yet,
        // the first executeBindings passes false to setVisibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 9 is the model's variable id. Any other id leaves the binding unchanged and returns
        // false.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.CitiesFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.CitiesFragmentModel Model) {
        // Registers the new model in slot 0, so its property notifications reach onFieldChange.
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
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.CitiesFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.CitiesFragmentModel Model, int fieldId) {
        // Field 0 means all properties changed and is treated like a new model. Unknown field ids
        // return false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tornevik.foodtruckapp.viewmodels.CitiesFragmentModel model = mModel;
        boolean modelLoading = false;

        // The 0x7 mask covers all three bits, so a new model, a loading change or a full
        // invalidate all reread isLoading. A null model leaves modelLoading false.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.loading
                    modelLoading = model.isLoading();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setVisibility(this.mboundView1, modelLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
