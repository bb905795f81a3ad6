/*
 * Puts the model's country string into the row's TextView. setModel and the model's change events
 * set bits in mDirtyFlags under the lock and request a rebind. executeBindings then takes and
 * clears the bits, reads getCountry once and hands it to TextViewBindingAdapter.setText. Because
 * the constructor calls invalidateAll, the first pass runs before any model exists and writes null
 * text.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Shows model.country (field 2). Dirty bits: 0x1 model, 0x2 field 2, 0x4 invalidateAll.
 */
public class CountryItemBindingImpl extends CountryItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are listed, so mapBindings finds both views by their binding tags alone: slot 0
        // is the LinearLayout root and slot 1 is the TextView.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public CountryItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CountryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the model, registered at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The root's binding tag is cleared like the TextView's; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the invalidateAll bit. The single expression checks
                // all of 0x7, so this still forces a full refresh.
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
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.CountryItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.CountryItemModel Model) {
        // Slot 0 here matches case 0 in onFieldChange. Passing null removes the listener from the
        // previous model.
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
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.CountryItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.CountryItemModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // The country field gets its own bit. Any other field id returns false and leaves the
            // text as it is.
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
            // Snapshot and reset in one locked step, so bits set by a change during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tornevik.foodtruckapp.viewmodels.CountryItemModel model = mModel;
        java.lang.String modelCountry = null;

        // Example: with no model, or a model whose getCountry returns null, modelCountry stays
        // null and setText receives null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.country
                    modelCountry = model.getCountry();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The library adapter compares the new text with the current one and skips setText
            // when they match.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCountry);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
