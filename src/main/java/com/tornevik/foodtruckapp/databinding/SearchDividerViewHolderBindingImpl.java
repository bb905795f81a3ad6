/*
 * Implements SearchDividerViewHolderBinding for a layout whose only captured view is its root
 * LinearLayout, with no view property bound to the model. setModel only stores the reference. It
 * neither registers a listener nor marks anything dirty. executeBindings only clears the dirty
 * flags and writes nothing to the views, yet the flags keep hasPendingBindings true until a bind
 * pass runs.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SearchDividerViewHolderBindingImpl extends SearchDividerViewHolderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchDividerViewHolderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchDividerViewHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is reset to null once the view is stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it keeps hasPendingBindings true until
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 9 is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 9: model
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.SearchDividerViewHolderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.SearchDividerViewHolderModel Model) {
        // Only stores the reference; with no registration, dirty bit or requestRebind, a new model
        // starts no bind pass.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.SearchDividerViewHolderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.SearchDividerViewHolderModel Model, int fieldId) {
        // fieldId 0 is a whole-object change and sets bit 0x1; other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass, since there is no bound expression to
            // evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
