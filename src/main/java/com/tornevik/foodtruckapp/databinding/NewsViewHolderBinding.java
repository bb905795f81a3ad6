/*
 * Declares the typed handle for one news_view_holder row: the read-more button as a final field, a
 * bindable model slot, and static factories. Each inflate overload ends in DataBindingUtil.inflate
 * with R.layout.news_view_holder, and each bind overload goes through ViewDataBinding.bind with
 * that layout id; NewsViewHolderBindingImpl supplies setModel.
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
import android.widget.Button;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel;

/**
 * Binding for R.layout.news_view_holder: one news row, its read-more button and its model.
 */
public abstract class NewsViewHolderBinding extends ViewDataBinding {
    @NonNull
    public final Button readMoreButton;
    @Bindable
    protected NewsViewHolderModel mModel;

    protected NewsViewHolderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button readMoreButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.readMoreButton = readMoreButton;
    }

    /**
     * Abstract so the subclass can register for property notices and schedule a rebind.
     */
    public abstract void setModel(@Nullable NewsViewHolderModel model);

    @Nullable
    public NewsViewHolderModel getModel() {
        return mModel;
    }

    @NonNull
    public static NewsViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, a parent such as a list passes layout parameters to the row
        // without the row being added to it.
        return DataBindingUtil.<NewsViewHolderBinding>inflate(inflater, R.layout.news_view_holder, root, attachToRoot, component);
    }
    @NonNull
    public static NewsViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and not attached: the caller adds the row's root view itself.
        return DataBindingUtil.<NewsViewHolderBinding>inflate(inflater, R.layout.news_view_holder, null, false, component);
    }
    public static NewsViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NewsViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from news_view_holder.
        return (NewsViewHolderBinding)bind(component, view, R.layout.news_view_holder);
    }
}
