/*
 * Keeps one news row in step with an observable NewsViewHolderModel. setModel registers on the
 * model in slot 0 and sets bit 0x1; onFieldChange turns property ids 47, 50, 43, 52 and 32 into
 * bits 0x2 to 0x20, and invalidateAll sets 0x40. executeBindings takes and clears those bits under
 * the lock and writes only the views whose mask matches: the image through
 * BindingAdapterUtils.setImageUrl and four texts through TextViewBindingAdapter.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

/**
 * Binds the entry's image (47), headline (50), title (content, 43), editor line (52) and excerpt
 * (32).
 */
public class NewsViewHolderBindingImpl extends NewsViewHolderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The read-more button has no tag, so its id places it in slot 6, after the tagged views 0
        // to 5; hence 7 slots.
        sViewsWithIds.put(R.id.read_more_button, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public NewsViewHolderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array of views, found by tag number or through sViewsWithIds,
        // and the private constructor only casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewsViewHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, slot 0, used by setModel for the model; slot 6 becomes the base
        // class's readMoreButton.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets bit 0x40 so the first pass writes every view, with empty values while no model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sits in every mask in executeBindings (0x43 … 0x61), so on its own it
                // forces all five writes.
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
            setModel((com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel Model) {
        // Moves the observer in slot 0 from the old model to the new one, or drops it for null.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new model rereads and rewrites all five values.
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
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0, a change to all properties, sets 0x1; each listed id sets one bit of its own, and
     * unknown ids return false without marking anything.
     */
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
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
        // With a null model every getter is skipped, so the image gets a null URL and the texts
        // get null.
        com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel model = mModel;
        java.lang.String modelImageUrl = null;
        java.lang.String modelHeadline = null;
        java.lang.String modelContent = null;
        java.lang.String modelEditor = null;
        java.lang.String modelExcerpt = null;

        // 0x7f covers all bits in use. Example: only the editor changes, so fieldId 52 sets 0x10;
        // 0x10 & 0x51 is nonzero and every other mask gives zero, so only getEditor runs and only
        // mboundView4 is written.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x43L) != 0) {
                        if (model != null) {
                            // read model.imageUrl
                            modelImageUrl = model.getImageUrl();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                        if (model != null) {
                            // read model.headline
                            modelHeadline = model.getHeadline();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if (model != null) {
                            // read model.content
                            modelContent = model.getContent();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (model != null) {
                            // read model.editor
                            modelEditor = model.getEditor();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                        if (model != null) {
                            // read model.excerpt
                            modelExcerpt = model.getExcerpt();
                        }
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The image is set through the shared BindingAdapterUtils.setImageUrl with 0 and 0 as
            // its last two arguments, not through ImageView directly.
            com.tornevik.foodtruckapp.utils.BindingAdapterUtils.setImageUrl(this.mboundView1, modelImageUrl, 0, 0);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelHeadline);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelContent);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelEditor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Each write uses the same mask as its read, so no view is touched in a pass that
            // skipped its getter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelExcerpt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
