/*
 * Typed entry point for the country_item row layout. The static inflate and bind overloads obtain
 * a binding through DataBindingUtil. The concrete subclass supplies rootLayout from the mapped
 * views and implements setModel, and getModel returns the last model set, or null. Callers reach
 * the row's outer LinearLayout through rootLayout and push data through setModel.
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
import android.widget.LinearLayout;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.CountryItemModel;

/**
 * Binding for R.layout.country_item: the clickable row and the model holding its country.
 */
public abstract class CountryItemBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor. In the subclass it is the layout's root view at
     * binding slot 0, not a separately tagged child.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Null until setModel runs; only the subclass assigns it.
     */
    @Bindable
    protected CountryItemModel mModel;

    protected CountryItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(@Nullable CountryItemModel model);

    @Nullable
    public CountryItemModel getModel() {
        return mModel;
    }

    /**
     * With attachToRoot false, root only lends layout parameters and adding the row is left to the
     * caller.
     */
    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CountryItemBinding>inflate(inflater, R.layout.country_item, root, attachToRoot, component);
    }
    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The row gets no parent and no layout parameters from one.
     */
    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CountryItemBinding>inflate(inflater, R.layout.country_item, null, false, component);
    }
    public static CountryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result; the cast holds only for a view inflated from country_item.
     */
    public static CountryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (CountryItemBinding)bind(component, view, R.layout.country_item);
    }
}
