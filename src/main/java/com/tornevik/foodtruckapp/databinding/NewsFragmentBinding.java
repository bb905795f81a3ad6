/*
 * Declares the typed handle for the news_fragment layout: the list and the pull-to-refresh
 * container as final fields, a bindable model slot, and static factories. Every inflate overload
 * ends in DataBindingUtil.inflate with R.layout.news_fragment, and both bind overloads go through
 * ViewDataBinding.bind with that same layout id. Subclasses such as NewsFragmentBindingImpl supply
 * setModel.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.NewsFragmentModel;

/**
 * Binding for R.layout.news_fragment: the pull-to-refresh layout, the news list and the model.
 */
public abstract class NewsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Bindable
    protected NewsFragmentModel mModel;

    protected NewsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Left abstract so each subclass decides whether setting the model schedules a rebind.
     */
    public abstract void setModel(@Nullable NewsFragmentModel model);

    @Nullable
    public NewsFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and defers to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false and a non-null root, the root only supplies layout parameters;
        // the view is not added to it.
        return DataBindingUtil.<NewsFragmentBinding>inflate(inflater, R.layout.news_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and unattached, so the caller must add the root view to a
        // container itself.
        return DataBindingUtil.<NewsFragmentBinding>inflate(inflater, R.layout.news_fragment, null, false, component);
    }
    public static NewsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NewsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from news_fragment, whose layout id is passed to
        // ViewDataBinding.bind to build the matching binding.
        return (NewsFragmentBinding)bind(component, view, R.layout.news_fragment);
    }
}
