/*
 * Keeps a tag row in sync with a TruckTagViewHolderModel: a label showing the tag's string
 * resource, an image showing its drawable, a label color and an activated state that follow
 * selection. Bit 0x1 stands for the model, 0x2 (fieldId 15) for selection, 0x4 (fieldId 13) for
 * the tag, and 0x8 is set by invalidateAll. executeBindings clears the flags under the lock, then
 * reads and applies only the values under masks 0xd (tag) and 0xb (selection).
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

// binding impl
public class TruckTagViewHolderBindingImpl extends TruckTagViewHolderBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is found by id; all three views are located through their binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    // bit set of bindings that need to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TruckTagViewHolderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, the image at 1 and the label TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The label in slot 2 has no public field, so it is kept privately as mboundView2.
     */
    private TruckTagViewHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
        );
        // initialize components
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.tagImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside masks 0xf, 0xd and 0xb, so every binding runs on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            setModel((com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel Model) {
        // Points the slot-0 listener at the new model so its selection and tag changes arrive
        // through onFieldChange.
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
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel) object, fieldId);
        }
        return false;
    }

    // maps property ids of the bound model to their dirty bits
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel Model, int fieldId) {
        // fieldId 0 marks the whole model; 15 sets the selection bit and 13 the tag bit. Any other
        // id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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

        com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel Model = mModel;
        // When the model or its tag is null, both ids stay 0 and selection stays false, and these
        // defaults are what the views receive.
        com.tornevik.foodtruckapp.models.TruckTag ModelTag = null;
        int ModelTagDrawableId = 0;
        int colorDarkYellowColorGrey98 = 0;
        int ModelTagTagId = 0;
        boolean ModelSelected = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd means a new model, a tag change or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (Model != null) {
                        // data binding model.tag
                        ModelTag = Model.getTag();
                    }


                    // Both fields are read as resource ids, for the label text and for the image.
                    if (ModelTag != null) {
                        // data binding model.tag.tagId
                        ModelTagTagId = ModelTag.tagId;
                        // data binding model.tag.drawableId
                        ModelTagDrawableId = ModelTag.drawableId;
                    }
            }

            // Mask 0xb means a new model, a selection change or a full invalidation.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (Model != null) {
                        // data binding model.selected
                        ModelSelected = Model.isSelected();
                    }

                    if (ModelSelected) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }

                    // For example, a selected model gives the dark_yellow color and an unselected
                    // or null model gives grey_98. Each color is resolved through the label view's
                    // context.
                    colorDarkYellowColorGrey98 = ModelSelected ? getColorFromResource(this.mboundView2, R.color.dark_yellow) : getColorFromResource(this.mboundView2, R.color.grey_98);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setText(int) treats the value as a string resource id rather than text.
            this.mboundView2.setText(ModelTagTagId);
            this.tagImageView.setImageResource(ModelTagDrawableId);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView2.setTextColor(colorDarkYellowColorGrey98);
            // setActivated is called only when the build SDK level is 11 or higher; below that,
            // selection changes only the label color.
            if(getBuildSdkInt() >= 11){
                this.tagImageView.setActivated(ModelSelected);
            }
        }
    }
}
