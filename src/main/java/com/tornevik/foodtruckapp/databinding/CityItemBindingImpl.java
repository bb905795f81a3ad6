/*
 * Puts the name of the model's city into the row's text view. Changes arrive through setModel or
 * through onFieldChange for the model registered in slot 0, and each sets bits in mDirtyFlags
 * under the lock. The next executeBindings takes and clears those bits, follows
 * model.getCity().getName() with a null check at each step, and calls
 * TextViewBindingAdapter.setText.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Shows model.city.name (field 36). Dirty bits: 0x1 model, 0x2 field 36, 0x4 invalidateAll.
 */
public class CityItemBindingImpl extends CityItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id: both are found by binding tags, slot 0 the root layout and
        // slot 1 the text view.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public CityItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CityItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 becomes the base class's rootLayout field, and the model
        // is the one observed field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Only the invalidate bit is set, so the first pass sets the text to null if no model is
        // present yet.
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
        // Only variable id 9 is accepted. The cast throws ClassCastException if variable is
        // neither a CityItemModel nor null.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.CityItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.CityItemModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that property 9, the model, changed, then schedules
        // the view refresh.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.CityItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.CityItemModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // Example: when the model notifies field 36, bit 0x2 is set and returning true asks
            // the runtime for a rebind. Any other field id returns false, and the text stays as it
            // is.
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
        com.tornevik.foodtruckapp.viewmodels.CityItemModel model = mModel;
        com.tornevik.foodtruckapp.dao.HomeCity modelCity = null;
        java.lang.String modelCityName = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.city
                    modelCity = model.getCity();
                }
                // If the model or its city is null, modelCityName stays null and setText receives
                // null.
                if (modelCity != null) {
                    // read model.city.name
                    modelCityName = modelCity.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
