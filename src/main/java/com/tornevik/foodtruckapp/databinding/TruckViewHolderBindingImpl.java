/*
 * Keeps a truck list row in sync with a TruckViewHolderModel: visibility of the approved and
 * favorite icons, the logo loaded from a URL, and four texts for name, offer, time and distance.
 * Bit 0x1 stands for the model and 0x100 for invalidateAll. Property ids map to one bit each: 7 to
 * 0x2 (approved), 39 to 0x4 (icon), 30 to 0x8 (name), 51 to 0x10 (favorited), 6 to 0x20 (offer),
 * 61 to 0x40 (time) and 25 to 0x80 (distance). Every guard mask in executeBindings is one value
 * bit OR 0x1 OR 0x100.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

// binding impl
public class TruckViewHolderBindingImpl extends TruckViewHolderBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    // bit set of bindings that need to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TruckViewHolderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 approved, 2 logo, 3 name, 4 favorite, 5 offer, 6 time, 7
        // distance.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TruckViewHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot order; for example,
        // slot 4 is the favorite image and comes second.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // initialize components
        this.approvedImageView.setTag(null);
        this.favoriteImageView.setTag(null);
        this.logoImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.nameTextView.setTag(null);
        this.offerTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 sits in every guard mask, so the next pass refreshes all seven bindings.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings has taken and zeroed the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the only one this layout accepts.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel Model) {
        // Moves the slot-0 listener to the new model so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 9 has changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel) object, fieldId);
        }
        return false;
    }

    // maps property ids of the bound model to their dirty bits
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel Model, int fieldId) {
        // fieldId 0 marks the whole model dirty; each known id sets exactly one bit, and an
        // unknown id returns false with no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets changes made during this pass
        // queue a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel Model = mModel;
        // Both visibility ints default to 0, which is View.VISIBLE, so a null model leaves both
        // icons shown while every text is set to null.
        int approvedVisibility = 0;
        java.lang.String offer = null;
        java.lang.String time = null;
        java.lang.String distanceToUser = null;
        String icon = null;
        java.lang.String name = null;
        int favoritedVisibility = 0;

        // 0x1ff covers all nine bits.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x121L) != 0) {

                    if (Model != null) {
                        // data binding model.offer
                        offer = Model.getOffer();
                    }
            }
            // For example, fieldId 7 sets only 0x2. Then 0x2 & 0x103 is nonzero and every other
            // guard is zero, so only getApproved and the approved icon's setVisibility run.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (Model != null) {
                        // data binding model.approved
                        approvedVisibility = Model.getApproved();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (Model != null) {
                        // data binding model.time
                        time = Model.getTime();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (Model != null) {
                        // data binding model.icon
                        icon = Model.getIcon();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (Model != null) {
                        // data binding model.distanceToUser
                        distanceToUser = Model.getDistanceToUser();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (Model != null) {
                        // data binding model.name
                        name = Model.getName();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (Model != null) {
                        // data binding model.favorited
                        favoritedVisibility = Model.getFavorited();
                    }
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {

            this.approvedImageView.setVisibility(approvedVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.favoriteImageView.setVisibility(favoritedVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Passes the icon string to BindingAdapterUtils.setImageUrl with 0 for both trailing
            // int arguments.
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setImageUrl(this.logoImageView, icon, 0, 0);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // The time goes to the unnamed text view in slot 6.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, time);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The distance goes to the unnamed text view in slot 7.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, distanceToUser);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, name);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The offer shares mask 0x121 with its getter, so it is written only when that value
            // was re-read in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offerTextView, offer);
        }
    }
}
