/*
 * Writes the model's date string into the TextView that forms the whole layout. Changes arrive
 * through setModel or the model's property notifications. These set bits in mDirtyFlags under the
 * lock and request a rebind. executeBindings then takes and clears the bits, reads getDateString
 * once and hands it to TextViewBindingAdapter.setText. The constructor's invalidateAll makes the
 * first pass run even with no model, writing null text.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Shows model.dateString (field 55). Dirty bits: 0x1 model, 0x2 field 55, 0x4 invalidateAll.
 */
public class DateViewHolderBindingImpl extends DateViewHolderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With neither includes nor id-only views, the single binding slot holds the root
        // TextView, found by its tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView0;

    public DateViewHolderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DateViewHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 1 counts observed objects, namely the model at slot 0; the 1 given to mapBindings
        // counts views.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only the invalidateAll bit, which executeBindings treats like any other dirty
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any bits pending before this call are replaced. All three share the same 0x7
                // test, so nothing is skipped.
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
        // 9 is the only variable id handled. Any other id returns false, so a caller can tell the
        // value was not applied.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.DateViewHolderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.DateViewHolderModel Model) {
        // Swaps the observed object: the old model's listener is removed, and a new one is
        // attached unless Model is null.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the variable change on this binding; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.DateViewHolderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.DateViewHolderModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            // The dateString field gets bit 0x2, and returning true lets the base class schedule a
            // rebind. Other field ids fall through to false.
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
            // Because the flags are taken and cleared under the lock, a change that arrives
            // mid-pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tornevik.foodtruckapp.viewmodels.DateViewHolderModel model = mModel;
        java.lang.String modelDateString = null;

        // Example: setModel sets 0x1, which passes the mask, so the text from getDateString
        // reaches setText. With a null model, setText gets null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.dateString
                    modelDateString = model.getDateString();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, modelDateString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
