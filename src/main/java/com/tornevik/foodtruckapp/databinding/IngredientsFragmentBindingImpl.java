/*
 * Drives the ingredients screen from an IngredientsFragmentModel by recording stale inputs as bits
 * in mDirtyFlags and applying them in executeBindings. setModel, and property changes on the
 * observed model routed through onFieldChange to onChangeModel, set bits and request a rebind. A
 * pass writes the date into a private text view, the size into the size subline and the
 * description into the size description. It also shows or hides the ingredients and bottom cart
 * layouts depending on whether the ingredient list is empty.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.viewmodels.IngredientsFragmentModel;
import com.tornevik.foodtruckapp.views.TextDivider;

import java.util.List;

public class IngredientsFragmentBindingImpl extends IngredientsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression get fixed slots 6 to 12 of the 13-slot bindings
        // array. By the constructor's casts, slots 0 to 5 hold the root, the date text, the size
        // subline, the size description, the ingredients layout and the bottom cart layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_image_view, 6);
        sViewsWithIds.put(R.id.title_text_view, 7);
        sViewsWithIds.put(R.id.subtitle_text_view, 8);
        sViewsWithIds.put(R.id.total_cost_text_view, 9);
        sViewsWithIds.put(R.id.commit_cart_top_linear_layout, 10);
        sViewsWithIds.put(R.id.ingredients_text_divider, 11);
        sViewsWithIds.put(R.id.extras_text_divider, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public IngredientsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IngredientsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable, the model, registered in slot 0
        // by setModel.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[10]
            , (TextDivider) bindings[12]
            , (LinearLayout) bindings[4]
            , (TextDivider) bindings[11]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
        );
        // Tags on the bound views are cleared once mapBindings has used them, and the root is
        // tagged through setRootTag.
        this.commitCartBottomLinearLayout.setTag(null);
        this.ingredientsLinearLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.sizeDescriptionTextView.setTag(null);
        this.sizeSublineTextView.setTag(null);
        setRootTag(root);
        // Bit 0x20 lies inside each mask in executeBindings (0x23, 0x25, 0x29, 0x31), so the first
        // pass writes every bound view even before a model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
            setModel((IngredientsFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable IngredientsFragmentModel Model) {
        // Moves the slot-0 listener from the previous model to the new one, so its property
        // changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes the date, size, description and
            // visibility together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((IngredientsFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(IngredientsFragmentModel Model, int fieldId) {
        // Field id 0 sets 0x1 and marks all stale. Id 1 sets 0x2 (date, mask 0x23), 26 sets 0x4
        // (size, mask 0x25), 40 sets 0x8 (description, mask 0x29) and 49 sets 0x10 (ingredients,
        // mask 0x31). Unknown ids return false and leave the mask alone.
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
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 49) {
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
        // Taking the mask and zeroing it under the lock lets changes that arrive mid-pass set
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelDate = null;
        List<Ingredient> modelIngredients = null;
        String modelDescription = null;
        String modelSize = null;
        int modelIngredientsIsEmptyViewGONEViewVISIBLE = 0;
        boolean modelIngredientsNullableIsEmpty = false;
        IngredientsFragmentModel model = mModel;

        // 0x3f covers the six input bits. Example: bit 0x4 alone gives 0x4 & 0x25 = 0x4, so only
        // the size is re-read, while 0x23, 0x29 and 0x31 each yield 0.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x23L) != 0)) {
                    if (model != null) {
                        // read model.date
                        modelDate = model.getDate();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (model != null) {
                        // read model.description
                        modelDescription = model.getDescription();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (model != null) {
                        // read model.size
                        modelSize = model.getSize();
                    }
            }
            // A null model or a null list leaves isEmpty false, so both layouts become VISIBLE;
            // only a non-null empty list hides them with GONE.
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (model != null) {
                        // read model.ingredients
                        modelIngredients = model.getIngredients();
                    }


                    if (modelIngredients != null) {
                        // read model.ingredients.isEmpty()
                        modelIngredientsNullableIsEmpty = modelIngredients.isEmpty();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelIngredientsNullableIsEmpty) {
                            // Only the local copy gains 0x80 for an empty list or 0x40 otherwise;
                            // mDirtyFlags is not changed here.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read model.ingredients.isEmpty() ? View.GONE : View.VISIBLE
                    modelIngredientsIsEmptyViewGONEViewVISIBLE = ((modelIngredientsNullableIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The bottom cart layout and the ingredients layout always share the one visibility
        // computed above.
        if ((dirtyFlags & 0x31L) != 0) {

            this.commitCartBottomLinearLayout.setVisibility(modelIngredientsIsEmptyViewGONEViewVISIBLE);
            this.ingredientsLinearLayout.setVisibility(modelIngredientsIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The date goes into the root's first child text view, which has no public field and
            // is reachable only through this binding.
            TextViewBindingAdapter.setText(this.mboundView1, modelDate);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.sizeDescriptionTextView, modelDescription);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.sizeSublineTextView, modelSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.date
        flag 2 (0x4L): model.size
        flag 3 (0x8L): model.description
        flag 4 (0x10L): model.ingredients
        flag 5 (0x20L): null
        flag 6 (0x40L): model.ingredients.isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): model.ingredients.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
