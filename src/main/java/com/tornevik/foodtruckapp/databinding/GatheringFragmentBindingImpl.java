/*
 * Keeps the gathering screen's views in step with a GatheringFragmentModel by tracking stale
 * inputs as bits in mDirtyFlags. setModel, and property changes on the observed model routed
 * through onFieldChange to onChangeModel, set bits and request a rebind. executeBindings then
 * takes the mask under the lock, reads only the getters whose bits are set, and writes the info to
 * infoTextView, the address to the teaser subtitle and the teaser title to the teaser title.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.GatheringFragmentModel;
import com.tornevik.foodtruckapp.views.TeaserView;

public class GatheringFragmentBindingImpl extends GatheringFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The operators container has an id but no binding expression, so it gets fixed slot 3 of
        // the four-slot bindings array; the constructor's casts put the root, teaser view and info
        // text in slots 0, 2 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operators_layout, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public GatheringFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GatheringFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable, the model, which setModel
        // registers in slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TeaserView) bindings[1]
        );
        // Clears the tags on the bound views once mapBindings has resolved them, leaving
        // setRootTag as the tag that ties the root to this binding.
        this.infoTextView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teaserView.setTag(null);
        setRootTag(root);
        // Bit 0x10 lies inside every mask in executeBindings (0x19, 0x15, 0x13), so the first pass
        // writes all three views even without a model, setting them to null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits, because 0x10 alone
                // already forces every view update.
                mDirtyFlags = 0x10L;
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
        // 9: id of the "model" variable
        if (9 == variableId) {
            setModel((GatheringFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable GatheringFragmentModel Model) {
        // Slot 0 drops the listener on the previous model and observes the new one, so later
        // property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 appears in every mask in executeBindings, so replacing the model refreshes
            // all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GatheringFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(GatheringFragmentModel Model, int fieldId) {
        // Field id 0 sets bit 0x1 and marks everything stale. Id 54 sets 0x2 (address, mask 0x13),
        // 28 sets 0x4 (teaser title, mask 0x15) and 16 sets 0x8 (info, mask 0x19). Returning true
        // asks for a rebind, and an unknown id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change arriving during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelAddress = null;
        String modelInfo = null;
        String modelTeaserTitle = null;
        GatheringFragmentModel model = mModel;

        // Example: bit 0x8 alone gives 0x8 & 0x19 = 0x8, so only the info is re-read and set,
        // while 0x15 and 0x13 yield 0 and the teaser is left as it is.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x19L) != 0)) {
                    // With a null model every string stays null, and the matching views receive
                    // null.
                    if (model != null) {
                        // read model.info
                        modelInfo = model.getInfo();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (model != null) {
                        // read model.teaserTitle
                        modelTeaserTitle = model.getTeaserTitle();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (model != null) {
                        // read model.address
                        modelAddress = model.getAddress();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.infoTextView, modelInfo);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.teaserView.setTeaserSubtitle(modelAddress);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.teaserView.setTeaserTitle(modelTeaserTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.address
        flag 2 (0x4L): model.teaserTitle
        flag 3 (0x8L): model.info
        flag 4 (0x10L): null
    flag mapping end*/
}
