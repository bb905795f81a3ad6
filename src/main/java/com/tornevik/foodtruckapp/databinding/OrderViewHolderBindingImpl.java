/*
 * Binds an OrderViewHolderModel to an OrderView by calling its setters for address, amount,
 * finished, image URL, price, subtitle, times and title. setModel and the model's property
 * callbacks set bits in mDirtyFlags under a lock and request a rebind. executeBindings takes and
 * clears those bits and calls only the setters whose bits were set. Bit 0x1 stands for a new model
 * or all properties, 0x2 through 0x100 for single properties in the order onChangeModel tests
 * them, and 0x200 for the full refresh set by invalidateAll.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tornevik.foodtruckapp.viewmodels.OrderViewHolderModel;

public class OrderViewHolderBindingImpl extends OrderViewHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Needs no id mapping: the layout's only view is its root, which is the OrderView itself.
        sViewsWithIds = null;
    }

    public OrderViewHolderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because bindings[0], the root, is the only view used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OrderViewHolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.tornevik.foodtruckapp.views.OrderView) bindings[0]
            );
        // Clears the tag that mapBindings used to find the root.
        this.orderView.setTag(null);
        setRootTag(root);
        // Makes the first pass call every OrderView setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any bits set earlier. 0x200 alone is inside every setter mask
                // below, so this one bit forces a full refresh.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than 9 returns false. A value of the wrong type makes the cast
        // below throw ClassCastException.
        boolean variableSet = true;
        // 9 is the id of the "model" variable
        if (9 == variableId) {
            setModel((OrderViewHolderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable OrderViewHolderModel Model) {
        // Registers on the new model in slot 0, so its property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding through the same id 9 that setVariable uses.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((OrderViewHolderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(OrderViewHolderModel Model, int fieldId) {
        // Each known property id sets one bit and returns true; an unknown id returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            // address
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
            // amount
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // finished
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // imageUrl
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // price
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 29) {
            // subtitle
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // times
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // title
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change made during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what OrderView receives when the model is null: false, 0f, 0 and null
        // strings.
        boolean modelFinished = false;
        float modelPrice = 0f;
        java.lang.String modelTitle = null;
        java.lang.String modelSubtitle = null;
        com.tornevik.foodtruckapp.viewmodels.OrderViewHolderModel model = mModel;
        java.lang.String modelTimes = null;
        int modelAmount = 0;
        java.lang.String modelAddress = null;
        java.lang.String modelImageUrl = null;

        // 0x3ff covers all ten bits; with none set, the model is not read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is a property bit | 0x1 | 0x200. A price change (id 8) sets 0x20: 0x221 &
            // 0x20 is nonzero, so the price is read and setPrice runs, while 0x209 & 0x20 is zero,
            // so setFinished is skipped.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (model != null) {
                        // read model.finished
                        modelFinished = model.isFinished();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (model != null) {
                        // read model.price
                        modelPrice = model.getPrice();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (model != null) {
                        // read model.subtitle
                        modelSubtitle = model.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.times
                        modelTimes = model.getTimes();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (model != null) {
                        // read model.amount
                        modelAmount = model.getAmount();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    if (model != null) {
                        // read model.address
                        modelAddress = model.getAddress();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (model != null) {
                        // read model.imageUrl
                        modelImageUrl = model.getImageUrl();
                    }
            }
        }
        // Uses the same masks as the reads, so each setter runs only in a pass that also refreshed
        // its value.
        if ((dirtyFlags & 0x203L) != 0) {

            this.orderView.setAddress(modelAddress);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.orderView.setAmount(modelAmount);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.orderView.setFinished(modelFinished);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.orderView.setImageUrl(modelImageUrl);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.orderView.setPrice(modelPrice);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.orderView.setSubtitle(modelSubtitle);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.orderView.setTimes(modelTimes);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.orderView.setTitle(modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
