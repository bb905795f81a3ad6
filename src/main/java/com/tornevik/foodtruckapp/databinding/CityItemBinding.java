/*
 * Declares the typed binding for the city row layout. Its root LinearLayout is a final field and
 * the model is a bindable field, and setModel is left to the concrete subclass. Every static
 * inflate and bind overload ends in DataBindingUtil with R.layout.city_item, and the default
 * component is used when none is given.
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
import com.tornevik.foodtruckapp.viewmodels.CityItemModel;

/**
 * Binding for R.layout.city_item: the clickable row and the model holding its city.
 */
public abstract class CityItemBinding extends ViewDataBinding {
    /**
     * This is the layout's root view itself, not a child; the concrete binding passes its bindings
     * slot 0 here.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * null until setModel runs, and getModel returns it as is.
     */
    @Bindable
    protected CityItemModel mModel;

    protected CityItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(@Nullable CityItemModel model);

    @Nullable
    public CityItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CityItemBinding>inflate(inflater, R.layout.city_item, root, attachToRoot, component);
    }
    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the row gets no layout parameters until it is added to one.
        return DataBindingUtil.<CityItemBinding>inflate(inflater, R.layout.city_item, null, false, component);
    }
    public static CityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast matches only when view is the root of a city_item layout.
        return (CityItemBinding)bind(component, view, R.layout.city_item);
    }
}
