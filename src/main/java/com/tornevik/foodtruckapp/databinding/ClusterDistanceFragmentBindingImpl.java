/*
 * Shows the model's distance as text. setModel, and notifications from the model registered in
 * slot 0, set bits in mDirtyFlags under the lock. executeBindings then swaps the bits out, and if
 * any is set it converts getDistance with String.valueOf and hands the result to the EditText.
 * mapBindings fills slot 0 with the root LinearLayout, slot 1 with the distance field and slot 2
 * with the button.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

/**
 * Writes model.distance (field 35) into the distance field. Dirty bits: 0x1 model, 0x2 field 35,
 * 0x4 invalidateAll.
 */
public class ClusterDistanceFragmentBindingImpl extends ClusterDistanceFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The button has no expression, so it is found by id into slot 2. The distance field and
        // the root are found through binding tags.
        sViewsWithIds.put(R.id.positive_button, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ClusterDistanceFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClusterDistanceFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.distanceEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Only the invalidate bit is set, so with no model yet the first pass writes "0".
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
        // 9 is the model's variable id, and other ids are refused with false.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.ClusterDistanceFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.ClusterDistanceFragmentModel Model) {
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
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.ClusterDistanceFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.ClusterDistanceFragmentModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // Example: when the model notifies field 35, bit 0x2 is set and returning true asks
            // for a rebind. Any other field id returns false.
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
        com.tornevik.foodtruckapp.viewmodels.ClusterDistanceFragmentModel model = mModel;
        // Stays 0 when the model is null, so the field shows "0" rather than being emptied.
        // Example: a distance of 250 becomes "250" through String.valueOf.
        int modelDistance = 0;
        java.lang.String javaLangStringValueOfModelDistance = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.distance
                    modelDistance = model.getDistance();
                }
                // read String.valueOf(model.distance)
                javaLangStringValueOfModelDistance = java.lang.String.valueOf(modelDistance);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each pass sets the text, which overwrites whatever the user has typed, and nothing
            // is copied back to the model.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceEditText, javaLangStringValueOfModelDistance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
