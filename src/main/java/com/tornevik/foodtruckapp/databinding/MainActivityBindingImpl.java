/*
 * Binds the main activity layout: a root FrameLayout holding a container FrameLayout and a
 * NavigationBar, with no expressions that write to views. The two child views are found through
 * sViewsWithIds, and the result variable is only stored.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

public class MainActivityBindingImpl extends MainActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids listed here get slots 1 and 2 in the bindings array even though no expression uses
        // them, which is how the two public views are located.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.navigation_bar, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MainActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.tornevik.foodtruckapp.widgets.NavigationBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x2. executeBindings only clears it, so hasPendingBindings
                // turns false after the first pass.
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
        if (44 == variableId) {
            // setResult takes a primitive boolean, so this Boolean is unboxed and a null variable
            // throws NullPointerException.
            setResult((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(boolean Result) {
        // Only records the value; no dirty bit or rebind follows, and executeBindings reads
        // nothing from it.
        this.mResult = Result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no observable is registered, so no field change calls for a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
