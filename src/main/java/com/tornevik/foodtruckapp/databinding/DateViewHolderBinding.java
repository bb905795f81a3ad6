/*
 * Typed entry point for the date_view_holder layout. The binding sees this layout as a single view
 * with no named children. inflate and bind obtain an instance through DataBindingUtil, and the
 * subclass implements setModel. getModel returns the last model set, or null.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.DateViewHolderModel;

/**
 * Binding for R.layout.date_view_holder: a date header row and its model.
 */
public abstract class DateViewHolderBinding extends ViewDataBinding {
    /**
     * Stays null until setModel is called; the subclass writes it and getModel reads it.
     */
    @Bindable
    protected DateViewHolderModel mModel;

    /**
     * Takes no view arguments, so this base class exposes no views; the subclass keeps the root
     * TextView privately.
     */
    protected DateViewHolderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable DateViewHolderModel model);

    @Nullable
    public DateViewHolderModel getModel() {
        return mModel;
    }

    /**
     * With attachToRoot true the inflated view is added to root at once; with false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static DateViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DateViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DateViewHolderBinding>inflate(inflater, R.layout.date_view_holder, root, attachToRoot, component);
    }
    @NonNull
    public static DateViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Produces a detached view with no layout parameters from a parent.
     */
    @NonNull
    public static DateViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DateViewHolderBinding>inflate(inflater, R.layout.date_view_holder, null, false, component);
    }
    public static DateViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only when the view was inflated from date_view_holder.
     */
    public static DateViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (DateViewHolderBinding)bind(component, view, R.layout.date_view_holder);
    }
}
