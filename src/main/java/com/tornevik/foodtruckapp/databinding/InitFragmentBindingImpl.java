/*
 * Binds an InitFragmentModel to a root LinearLayout that holds a title TextView, a text TextView
 * and a Space. setModel and changes reported by the observed model set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and writes only the affected
 * values to the views. Bit 0x1 marks a new model, 0x2 and 0x4 each mark one property, and 0x8 is
 * the full-refresh bit from invalidateAll. Every read and write of mDirtyFlags happens under the
 * instance lock.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class InitFragmentBindingImpl extends InitFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Space mboundView2;

    public InitFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns four slots, indices 0 to 3, which the
        // private constructor casts into the typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InitFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 is filled by updateRegistration in setModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Space) bindings[2];
        this.mboundView2.setTag(null);
        this.textTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, so the first executeBindings
        // writes every view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which is enough because 0x8 is part of every mask in
                // executeBindings and so covers any bits it overwrites.
                mDirtyFlags = 0x8L;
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
        // The id matches the one setModel passes to notifyPropertyChanged; any other id leaves the
        // binding untouched and returns false.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.init.InitFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.init.InitFragmentModel Model) {
        // Moves the listener in slot 0 to the new model, so its later changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in the masks 0xb, 0xd and 0x9, so a new model, or null, refreshes the
            // title, the text and all three visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.init.InitFragmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a reported field id to a dirty bit. 0 sets 0x1 and refreshes everything; 41 sets 0x2,
     * which only the title mask 0xb contains; 12 sets 0x4, which only the text mask 0xd contains.
     * True asks for a rebind, and any other id is ignored.
     */
    private boolean onChangeModel(com.tornevik.foodtruckapp.init.InitFragmentModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change that arrives while views
            // are being written sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        boolean modelTextVisible = false;
        boolean modelTitleVisible = false;
        boolean modelSpaceVisible = false;
        com.tornevik.foodtruckapp.init.InitFragmentModel model = mModel;
        java.lang.String modelText = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xbL) != 0) {
                        // With a null model the locals keep null and false, so both texts are set
                        // to null and every visibility call receives false.
                        if (model != null) {
                            // read model.title
                            modelTitle = model.getTitle();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (model != null) {
                            // read model.text
                            modelText = model.getText();
                        }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                        if (model != null) {
                            // read model.textVisible
                            modelTextVisible = model.isTextVisible();
                            // read model.titleVisible
                            modelTitleVisible = model.isTitleVisible();
                            // read model.spaceVisible
                            modelSpaceVisible = model.isSpaceVisible();
                        }
                }
        }
        // Visibility is re-applied only for bit 0x1 or 0x8. For example, a field id 12 change
        // gives dirtyFlags 0x4, which skips this block and the title block and updates only
        // textTextView.
        if ((dirtyFlags & 0x9L) != 0) {
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setVisibility(this.mboundView2, modelSpaceVisible);
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setVisibility(this.textTextView, modelTextVisible);
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setVisibility(this.titleTextView, modelTitleVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTextView, modelText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
