/*
 * Declares the typed binding for the cities fragment layout. The layout's RecyclerView is a final
 * field and the model is a bindable field, and setModel is left to the concrete subclass. Every
 * static inflate and bind overload ends in DataBindingUtil with R.layout.cities_fragment, and the
 * default component is used when none is passed.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.CitiesFragmentModel;

/**
 * Binding for R.layout.cities_fragment: the list and the model whose loading flag shows the
 * progress bar.
 */
public abstract class CitiesFragmentBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so this binding's list view never changes.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Protected so the concrete subclass can assign it in setModel. getModel returns null until a
     * model has been set.
     */
    @Bindable
    protected CitiesFragmentModel mModel;

    protected CitiesFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable CitiesFragmentModel model);

    @Nullable
    public CitiesFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static CitiesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CitiesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CitiesFragmentBinding>inflate(inflater, R.layout.cities_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static CitiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CitiesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Like the four-argument form, but with no parent and no attaching, so the returned root
        // view gets no layout parameters from a parent.
        return DataBindingUtil.<CitiesFragmentBinding>inflate(inflater, R.layout.cities_fragment, null, false, component);
    }
    public static CitiesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CitiesFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id tells the binding runtime which binding to build for view, so view should
        // be the root of a cities_fragment layout.
        return (CitiesFragmentBinding)bind(component, view, R.layout.cities_fragment);
    }
}
