/*
 * Keeps its model without binding anything from it. setModel stores the reference without
 * listening to it or scheduling a rebind. executeBindings only resets mDirtyFlags. mapBindings
 * fills two slots: the ScrollView root at 0 and, through the id table, the content LinearLayout at
 * 1.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

/**
 * The layout binds no expression; the model is only stored.
 */
public class FoodFragmentBindingImpl extends FoodFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id places this view at slot 1, the one the constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.content_linear_layout, 1);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FoodFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FoodFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag. It is read by no expression but makes
                // hasPendingBindings true until the next pass clears it.
                mDirtyFlags = 0x2L;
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
            setModel((com.tornevik.foodtruckapp.viewmodels.FoodFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.FoodFragmentModel Model) {
        // Leaves the views and mDirtyFlags untouched; a different model changes nothing shown.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is all a pass does; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
