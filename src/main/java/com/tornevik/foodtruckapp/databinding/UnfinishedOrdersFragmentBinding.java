/*
 * Holds the recycler view of the unfinished orders layout and the bindable orders model. Static
 * factories inflate the unfinished_orders_fragment layout, or attach to an existing view, through
 * DataBindingUtil. The subclass instance returned performs the model-to-view updates and binds
 * defaults until setModel supplies a model.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornevik.foodtruckapp.viewmodels.UnfinishedOrdersFragmentModel;

/**
 * Abstract so that the update logic lives in a subclass. Callers use only the recycler view field
 * and the model accessors.
 */
public abstract class UnfinishedOrdersFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Assigned by the subclass setModel. getModel returns the last value assigned, which may be
     * null.
     */
    @Bindable
    protected UnfinishedOrdersFragmentModel mModel;

    /**
     * localFieldCount is passed to the base class as the number of observable slots the subclass
     * registers.
     */
    protected UnfinishedOrdersFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable UnfinishedOrdersFragmentModel model);

    @Nullable
    public UnfinishedOrdersFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static UnfinishedOrdersFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnfinishedOrdersFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null root with false inflates the layout detached. The caller must add getRoot() to a
        // parent.
        return android.databinding.DataBindingUtil.inflate(inflater, com.tornevik.foodtruckapp.R.layout.unfinished_orders_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static UnfinishedOrdersFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean addToRoot) {
        return inflate(inflater, root, addToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnfinishedOrdersFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean addToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With addToRoot false, root only supplies layout parameters and the layout is not
        // attached.
        return android.databinding.DataBindingUtil.inflate(inflater, com.tornevik.foodtruckapp.R.layout.unfinished_orders_fragment, root, addToRoot, bindingComponent);
    }

    public static UnfinishedOrdersFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static UnfinishedOrdersFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a view tree inflated from unfinished_orders_fragment.
        return (UnfinishedOrdersFragmentBinding)bind(bindingComponent, view, com.tornevik.foodtruckapp.R.layout.unfinished_orders_fragment);
    }
}
