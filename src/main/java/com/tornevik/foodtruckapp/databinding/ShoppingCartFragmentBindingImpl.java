/*
 * Fills its fields from the inflated shopping cart tree and shows the model's subtitle in a text
 * view. setModel registers the model in observable slot 0 and marks it dirty, and later subtitle
 * changes arrive through onFieldChange. executeBindings then snapshots the dirty bits, reads the
 * subtitle and sets the text.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

public class ShoppingCartFragmentBindingImpl extends ShoppingCartFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        // Slots 2 and 3 locate the tab layout and pager by id; slots 0 and 1, the root and the
        // subtitle view, are found by mapBindings from the layout.
        sViewsWithIds.put(R.id.pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView subtitleTextView;

    public ShoppingCartFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, one for each view read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShoppingCartFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.v4.view.ViewPager) bindings[3]
            , (android.support.design.widget.TabLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleTextView = (android.widget.TextView) bindings[1];
        this.subtitleTextView.setTag(null);
        setRootTag(root);
        // Makes the first pass set the subtitle even before any model is given.
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1l): model
        flag 1 (0x2l): model.subtitle
        flag 2 (0x4l): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the invalidate-all bit alone, which the 0x7 mask in executeBindings
            // includes.
            mDirtyFlags = 0x4l;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.ShoppingCartFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.ShoppingCartFragmentModel Model) {
        // Slot 0 is the single observable slot declared by the 1 passed to the super constructor.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.ShoppingCartFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.ShoppingCartFragmentModel Model, int fieldId) {
        // Id 0 marks the whole model and the other recognized id sets the subtitle bit; anything
        // else returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding set new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = null;
        com.tornevik.foodtruckapp.viewmodels.ShoppingCartFragmentModel model = mModel;

        // 0x7 covers the model, subtitle and invalidate-all bits, so any one of them causes the
        // subtitle to be re-read.
        if ((dirtyFlags & 0x7l) != 0) {

                if (model != null) {
                    // read model.subtitle
                    subtitle = model.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x7l) != 0) {

            // With a null model the subtitle stays null, and setText receives null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextView, subtitle);
        }
    }
}
