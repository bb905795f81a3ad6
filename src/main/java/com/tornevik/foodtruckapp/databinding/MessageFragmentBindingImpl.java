/*
 * Keeps a message dialog's views in step with an observable MessageFragmentModel, with all shared
 * state held in one flags word, mDirtyFlags, guarded by synchronized(this). setModel registers on
 * the model and sets bit 0x1, onFieldChange gives each property notice its own bit, and
 * invalidateAll sets bit 0x100. Each of these then calls requestRebind. A later executeBindings
 * takes and clears the flags, runs only the getters whose mask matches, and writes those values
 * into the image, the three texts, the button label and the two visibilities.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

/**
 * Binds the message model: drawable (38), title (41), message (57), additional text (37) and its
 * visibility (59), positive label (56) and the positive button's visibility (3).
 */
public class MessageFragmentBindingImpl extends MessageFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag take the slots after the tagged ones:
        // content_layout goes to bindings[7] and close_button to bindings[8], which is why
        // mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.close_button, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    public MessageFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by tag number or
        // by the slots in sViewsWithIds; the private constructor only casts entries of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MessageFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the model registered in setModel.
        // Entries 8, 7 and 5 become the base class's typed fields.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the numbering tag that mapBindings read, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.positiveButton.setTag(null);
        // Stores this binding on the root view so later lookups of the root's binding return this
        // object.
        setRootTag(root);
        // Sets only bit 0x100, so the first pass writes every view even before a model is set;
        // with no model that means image 0, null texts and visibility 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is in every mask in executeBindings
                // (0x103, 0x105 … 0x181), so any per-field bits pending are redundant once it is
                // set.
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
        // Only variable id 9 is handled, through an unchecked cast, so a wrong type throws
        // ClassCastException; any other id returns false to say it was ignored.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.MessageFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.MessageFragmentModel Model) {
        // Moves the observer in slot 0 from the old model to the new one, or drops it for null, so
        // later property notices reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new model rereads and rewrites all seven
            // values.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 9 changed, then schedules a pass rather
        // than binding at once.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.MessageFragmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits: 0, a change to all properties, to 0x1, and 38, 41, 57, 37, 59, 56
     * and 3 to 0x2 through 0x80 in that order. True tells the caller a rebind is needed; unknown
     * ids change nothing and return false.
     */
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.MessageFragmentModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a notice arriving during this pass sets fresh
            // bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every getter is skipped and the defaults below are written: image
        // resource 0, null texts and visibility 0 (View.VISIBLE).
        com.tornevik.foodtruckapp.viewmodels.MessageFragmentModel model = mModel;
        int modelDrawableId = 0;
        java.lang.String modelTitle = null;
        java.lang.String modelMessage = null;
        java.lang.String modelAdditional = null;
        int modelAdditionalVisibility = 0;
        java.lang.String modelPositive = null;
        int modelPositiveVisibility = 0;

        // 0x1ff covers every bit in use; each inner test reads its getter only when its own bit,
        // 0x1 or 0x100 is set. Example: only the title changes, so fieldId 41 sets 0x4; 0x4 &
        // 0x105 is nonzero while 0x4 & 0x103 and the other masks are zero, so only getTitle runs.
        if ((dirtyFlags & 0x1ffL) != 0) {
                if ((dirtyFlags & 0x103L) != 0) {
                        if (model != null) {
                            // read model.drawableId
                            modelDrawableId = model.getDrawableId();
                        }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                        if (model != null) {
                            // read model.title
                            modelTitle = model.getTitle();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                        if (model != null) {
                            // read model.message
                            modelMessage = model.getMessage();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (model != null) {
                            // read model.additional
                            modelAdditional = model.getAdditional();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        if (model != null) {
                            // read model.additionalVisibility
                            modelAdditionalVisibility = model.getAdditionalVisibility();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (model != null) {
                            // read model.positive
                            modelPositive = model.getPositive();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (model != null) {
                            // read model.positiveVisibility
                            modelPositiveVisibility = model.getPositiveVisibility();
                        }
                }
        }
        // The write masks equal the read masks, so a view is written only in a pass that also read
        // its value; in the title example only mboundView2 changes.
        if ((dirtyFlags & 0x103L) != 0) {
            this.mboundView1.setImageResource(modelDrawableId);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelMessage);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // mboundView4 takes the additional text and its visibility from separate bits, 0x10
            // and 0x20, so either can change without rewriting the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelAdditional);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.mboundView4.setVisibility(modelAdditionalVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelPositive);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The positive button is a base-class field, not an mboundView field; its visibility
            // follows bit 0x80.
            this.positiveButton.setVisibility(modelPositiveVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
