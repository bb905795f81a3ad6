/*
 * Binds an OrderOverviewFragmentModel to the message, time, address and price text views of the
 * order overview layout. setModel and the model's property callbacks set bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings then takes and clears those bits and pushes only
 * the matching model values into the views. Bit 0x1 means the model was replaced or all its
 * properties changed, 0x2 to 0x10 mark single properties, and 0x20 is the full refresh set by
 * invalidateAll.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.OrderOverviewFragmentModel;

public class OrderOverviewFragmentBindingImpl extends OrderOverviewFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to slots 5 to 11 of the bindings
        // array; slots 0 to 4 hold the root and the four bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text_view, 5);
        sViewsWithIds.put(R.id.top_divider, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.bottom_divider, 8);
        sViewsWithIds.put(R.id.price_layout, 9);
        sViewsWithIds.put(R.id.order_button, 10);
        sViewsWithIds.put(R.id.close_button, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public OrderOverviewFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 12 slots, one for each view
        // this binding uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OrderOverviewFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable this binding tracks, the model in local field slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.tornevik.foodtruckapp.views.TwoLineButton) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.addressTextView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.messageTextView.setTag(null);
        this.timeTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone sits inside every mask in executeBindings
                // (0x25, 0x23, 0x31, 0x29), so this one bit refreshes all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by setModel, a property change or invalidateAll counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false. A value that is not an OrderOverviewFragmentModel
        // makes the cast below throw ClassCastException.
        boolean variableSet = true;
        // 9 is the id of the "model" variable
        if (9 == variableId) {
            setModel((OrderOverviewFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable OrderOverviewFragmentModel Model) {
        // Moves the change listener to the new model in slot 0, so its later property changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same model id 9 as setVariable, so observers of this binding learn that the
        // model changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((OrderOverviewFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(OrderOverviewFragmentModel Model, int fieldId) {
        // Maps the model's property ids to dirty bits. Returning true tells the base class the
        // binding is dirty; an unknown id returns false, so nothing is redrawn.
        if (fieldId == 0) {
            // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // message
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 61) {
            // time
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 54) {
            // address
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // overallPrice
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step. A change that arrives during this pass
            // then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTime = null;
        android.text.Spanned modelMessage = null;
        java.lang.String modelOverallPrice = null;
        // Reads the model once, so every view in this pass uses the same model even if setModel
        // runs meanwhile.
        com.tornevik.foodtruckapp.viewmodels.OrderOverviewFragmentModel model = mModel;
        java.lang.String modelAddress = null;

        // 0x3f covers all six bits; with none set, the model is not read at all.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask joins a property's own bit with 0x1 (new model) and 0x20 (full refresh).
            // For a time change only 0x4 is set: 0x25 & 0x4 is nonzero, so time is read, while
            // 0x23 & 0x4 is zero, so the message is left alone.
            if ((dirtyFlags & 0x25L) != 0) {

                    // With a null model the local stays null, and the matching view below is set
                    // to null text.
                    if (model != null) {
                        // read model.time
                        modelTime = model.getTime();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.message
                        modelMessage = model.getMessage();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.overallPrice
                        modelOverallPrice = model.getOverallPrice();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.address
                        modelAddress = model.getAddress();
                    }
            }
        }
        // Uses the same masks as the reads above, so a view is written only in a pass that also
        // refreshed its value.
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressTextView, modelAddress);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView4 is the price text view, which has no public field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelOverallPrice);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, modelMessage);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, modelTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
