/*
 * Keeps the order screen header in step with an OrderFragmentModel. setModel, and each property
 * change the model reports, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears the bits under the lock, calls only the affected getters and writes the matching
 * views. Text values go through TextViewBindingAdapter, while the logo colour and image go through
 * the app's BindingAdapterUtils. The constructor picks the views out of an eight-slot array and
 * starts with a full bind via invalidateAll.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

/**
 * Binds the header: date (1), logo background (24) and logo (23), name (30), offer (6), times (46)
 * and address (54).
 */
public class OrderFragmentBindingImpl extends OrderFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The content container has an id but no expression, so mapBindings finds it by id and
        // puts it in slot 7; slots 0 to 6 come from binding tags.
        sViewsWithIds.put(R.id.content_linear_layout, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public OrderFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 date text, 2 logo, 3 name, 4 offer, 5 times, 6 address, 7 content
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched local field, the model in slot 0; the view casts follow the slot map above.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Only the tagged views have their tags cleared; the content container, found by id, is
        // left as it is.
        this.addressTextView.setTag(null);
        this.logoImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameTextView.setTag(null);
        this.offerTextView.setTag(null);
        this.timeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies in every view mask below, so the first pass writes all seven values,
                // even with no model.
                mDirtyFlags = 0x100L;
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
        // Variable id 9 is the model; any other id returns false.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.OrderFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.OrderFragmentModel Model) {
        // Moves the change listener from the old model to the new one, so the new model's changes
        // reach onFieldChange.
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
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.OrderFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.OrderFragmentModel Model, int fieldId) {
        // Field id 0, as reported by notifyChange, means any property may have changed; bit 0x1 is
        // in every view mask, so all views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Other field ids leave the flags unchanged and return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing under the lock lets a change made during this pass set new bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.tornevik.foodtruckapp.viewmodels.OrderFragmentModel model = mModel;
        java.lang.String modelDate = null;
        java.lang.String modelLogoBackgroundColor = null;
        java.lang.String modelLogoUrl = null;
        java.lang.String modelName = null;
        java.lang.String modelOffer = null;
        java.lang.String modelTimes = null;
        java.lang.String modelAddress = null;

        // 0x1ff is the union of all nine bits; a pass with no bits set reads and writes nothing.
        if ((dirtyFlags & 0x1ffL) != 0) {
                if ((dirtyFlags & 0x103L) != 0) {
                        // A missing model leaves every value null, and the views below are then
                        // set with null.
                        if (model != null) {
                            // read model.date
                            modelDate = model.getDate();
                        }
                }
                // Example: if only the logo colour changed, the flags are 0x4; 0x4 & 0x105 is
                // nonzero, so the tint is read and set, while 0x4 & 0x109 is 0, so the image is
                // neither read nor reloaded.
                if ((dirtyFlags & 0x105L) != 0) {
                        if (model != null) {
                            // read model.logoBackgroundColor
                            modelLogoBackgroundColor = model.getLogoBackgroundColor();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                        if (model != null) {
                            // read model.logoUrl
                            modelLogoUrl = model.getLogoUrl();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (model != null) {
                            // read model.name
                            modelName = model.getName();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        if (model != null) {
                            // read model.offer
                            modelOffer = model.getOffer();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (model != null) {
                            // read model.times
                            modelTimes = model.getTimes();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (model != null) {
                            // read model.address
                            modelAddress = model.getAddress();
                        }
                }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDate);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Tint and image have separate bits on the same ImageView, so a colour change does not
            // load the image again.
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setBackgroundTint(this.logoImageView, modelLogoBackgroundColor);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setImageUrl(this.logoImageView, modelLogoUrl, 0, 0);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, modelName);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offerTextView, modelOffer);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, modelTimes);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextView, modelAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
