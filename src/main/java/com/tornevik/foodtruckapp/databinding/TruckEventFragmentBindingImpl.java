/*
 * Keeps a scroll view holding a description text view, a LocationInfoView and a TeaserView in sync
 * with a TruckEventFragmentModel. setModel and model property callbacks set bits in mDirtyFlags
 * and ask for a rebind. executeBindings then takes the flags, clears them under the lock, and
 * pushes only the values whose bits are set. Bit 0x1 stands for the model itself, 0x2 for the
 * truck event, 0x4 for the address, 0x8 for the times, and 0x10 is set only by invalidateAll. Each
 * guard mask joins one value bit with 0x1 and 0x10, so a new model or a full invalidation
 * refreshes every view.
 */
package com.tornevik.foodtruckapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornevik.foodtruckapp.R;

// binding impl
public class TruckEventFragmentBindingImpl extends TruckEventFragmentBinding {

    /**
     * No included layouts are passed to mapBindings for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, keyed by id with their slot in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the operators layout at bindings[4], which the constructor casts to the GridLayout
        // argument of the superclass.
        sViewsWithIds.put(R.id.operators_layout, 4);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // bit set of bindings that need to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TruckEventFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a five-slot array, indexes 0 to 4,
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TruckEventFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed slot, index 0, that setModel
        // registers the model in.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (com.tornevik.foodtruckapp.views.LocationInfoView) bindings[3]
                , (android.support.v7.widget.GridLayout) bindings[4]
                , (com.tornevik.foodtruckapp.views.TeaserView) bindings[1]
        );
        // initialize components
        this.infoTextView.setTag(null);
        this.locationInfoView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.teaserView.setTag(null);
        // Links the root view to this binding so a later lookup on the same view finds this
        // instance.
        setRootTag(root);
        // Schedules a first pass so the views show the model's values before any change event
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial all-ones value; 0x10 passes every
            // guard mask (0x1f, 0x13, 0x15, 0x19), so every view is refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setModel, property change or invalidateAll until executeBindings zeroes
        // the flags.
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
        // Only variable id 9 belongs to this layout; any other id returns false so the caller
        // knows nothing was set.
        if (9 == variableId) {
            setModel((com.tornevik.foodtruckapp.viewmodels.TruckEventFragmentModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.TruckEventFragmentModel Model) {
        // Moves the property-change listener in slot 0 to the new model, so its later changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every guard mask, so a new model re-reads all getters.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 9 has changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; events from any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.tornevik.foodtruckapp.viewmodels.TruckEventFragmentModel) object, fieldId);
        }
        return false;
    }

    // maps property ids of the bound model to their dirty bits
    private boolean onChangeModel(com.tornevik.foodtruckapp.viewmodels.TruckEventFragmentModel Model, int fieldId) {
        // fieldId 0 marks the whole model dirty, the same as a new model. Each other known id sets
        // its own bit, and an unknown id returns false so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // updated sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Reads the model once, so every value in this pass comes from the same object even if
        // setModel runs meanwhile.
        com.tornevik.foodtruckapp.viewmodels.TruckEventFragmentModel Model = mModel;
        java.lang.String ModelAddress = null;
        java.lang.String ModelTimes = null;
        com.tornevik.foodtruckapp.dao.TruckEvent truckEvent = null;
        java.lang.String truckEventLocationCity = null;
        java.lang.String truckEventImpressions = null;
        java.lang.String truckEventLocationName = null;
        java.lang.String truckEventDescription = null;
        java.lang.String truckEventName = null;
        java.lang.String truckEventIconUrl = null;

        // 0x1f covers all five bits, so a pass with no dirty bits skips every getter.
        if ((dirtyFlags & 0x1fL) != 0) {
            // For example, an address change (fieldId 54) sets only 0x4. Then 0x4 & 0x15 is
            // nonzero while 0x4 & 0x13 and 0x4 & 0x19 are zero, so only getAddress and setAddress
            // run.
            if ((dirtyFlags & 0x15L) != 0) {
                if (Model != null) {
                    // data binding model.address
                    ModelAddress = Model.getAddress();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (Model != null) {
                    // data binding model.times
                    ModelTimes = Model.getTimes();
                }
            }
            // Mask 0x13 means a new model, a truck-event change or a full invalidation.
            if ((dirtyFlags & 0x13L) != 0) {
                if (Model != null) {
                    // data binding model.truckEvent
                    truckEvent = Model.getTruckEvent();
                }

                // A null model or a null event leaves all six strings null, and those nulls are
                // then pushed into the views.
                if (truckEvent != null) {
                    truckEventLocationCity = truckEvent.getLocationCity();
                    truckEventImpressions = truckEvent.getImpressions();
                    truckEventLocationName = truckEvent.getLocationName();
                    truckEventDescription = truckEvent.getDescription();
                    truckEventName = truckEvent.getName();
                    truckEventIconUrl = truckEvent.getIconUrl();
                }
            }
        }
        // All six views take their values from one event object, so they are always refreshed
        // together under the same mask as the read.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoTextView, truckEventDescription);
            this.locationInfoView.setSpot(truckEventLocationName);
            this.teaserView.setImpressions(truckEventImpressions);
            this.teaserView.setTeaserLogo(truckEventIconUrl);
            this.teaserView.setTeaserSubtitle(truckEventLocationCity);
            this.teaserView.setTeaserTitle(truckEventName);
        }
        // The address and the times are read directly from the model, each under its own bit, so
        // either can change without touching the teaser.
        if ((dirtyFlags & 0x15L) != 0) {
            this.locationInfoView.setAddress(ModelAddress);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.locationInfoView.setTimes(ModelTimes);
        }
    }
}
