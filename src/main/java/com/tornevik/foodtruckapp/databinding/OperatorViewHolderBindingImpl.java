/*
 * Keeps one operator row in step with an observable OperatorViewHolderModel. setModel registers on
 * the model and sets bit 0x1, property notices 7, 23, 30, 51 and 6 set bits 0x2 to 0x20, and
 * invalidateAll sets 0x40. executeBindings takes and clears those bits under the lock, then writes
 * only the matching views: two visibilities from int getters, the logo through
 * BindingAdapterUtils.setImageUrl, and two texts.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds the operator row: approved badge (7), logo (23), name (30), favourite badge (51) and offer
 * (6).
 */
public class OperatorViewHolderBindingImpl extends OperatorViewHolderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all six views are found by their tags, so mapBindings needs
        // 6 slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public OperatorViewHolderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views indexed by tag number, and the private constructor only
        // casts those entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OperatorViewHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, slot 0, for the model; slots 1 and 2 become the base class's
        // approvedImageView and logoImageView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Drops the numbering tag on the base-class views too, now that each is held in a field.
        this.approvedImageView.setTag(null);
        this.logoImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The first pass therefore writes every view, with visibility 0 and null values while no
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask (0x43 … 0x61), so on its own it forces all five writes.
                mDirtyFlags = 0x40L;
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
        // Only variable id 9 is handled, through an unchecked cast; other ids return false.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel Model) {
        // Moves the observer in slot 0 from the old model to the new one, or drops it for null.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new model rereads all five values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; other slots are reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0, a change to all properties, sets 0x1; ids 7, 23, 30, 51 and 6 set 0x2 to 0x20 in
     * that order, and unknown ids return false.
     */
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 51) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so notices arriving during the pass set fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        // With a null model both visibility ints stay 0 (View.VISIBLE), so both badges are shown,
        // and the logo URL and texts stay null.
        com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel model = mModel;
        int modelApproved = 0;
        java.lang.String modelLogoUrl = null;
        java.lang.String modelName = null;
        int modelFavorited = 0;
        java.lang.String modelOffer = null;

        // 0x7f covers all bits in use. Example: only the favourite state changes, so fieldId 51
        // sets 0x10; 0x10 & 0x51 is nonzero and every other mask gives zero, so only getFavorited
        // runs and only mboundView4's visibility is set.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x43L) != 0) {
                        if (model != null) {
                            // read model.approved
                            modelApproved = model.getApproved();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                        if (model != null) {
                            // read model.logoUrl
                            modelLogoUrl = model.getLogoUrl();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if (model != null) {
                            // read model.name
                            modelName = model.getName();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (model != null) {
                            // read model.favorited
                            modelFavorited = model.getFavorited();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                        if (model != null) {
                            // read model.offer
                            modelOffer = model.getOffer();
                        }
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // getApproved's int goes straight to setVisibility, so the model must supply a View
            // visibility constant.
            this.approvedImageView.setVisibility(modelApproved);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setImageUrl(this.logoImageView, modelLogoUrl, 0, 0);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelName);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // getFavorited is likewise used directly as the visibility of the badge in
            // mboundView4.
            this.mboundView4.setVisibility(modelFavorited);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelOffer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
