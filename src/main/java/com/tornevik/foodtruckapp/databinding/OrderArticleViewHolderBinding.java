/*
 * Ties the article-row layout to an OrderArticleViewHolderModel held in mModel. Callers get an
 * instance from an inflate overload, which creates the row from the layout, or from bind, which
 * wraps a row that already exists. Every overload without a component argument passes the default
 * component from DataBindingUtil. The subclass supplies setModel and the code that copies model
 * values into the views.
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
import com.tornevik.foodtruckapp.viewmodels.OrderArticleViewHolderModel;

/**
 * Binding for R.layout.order_article_view_holder: one article row and its model.
 */
public abstract class OrderArticleViewHolderBinding extends ViewDataBinding {
    /**
     * Bindable so that replacing the model can be announced under its own id; only setModel in the
     * subclass writes it.
     */
    @Bindable
    protected OrderArticleViewHolderModel mModel;

    protected OrderArticleViewHolderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model, listen for its property changes and schedule a rebind; null
     * is accepted and leaves both texts empty on the next bind.
     */
    public abstract void setModel(@Nullable OrderArticleViewHolderModel model);

    @Nullable
    public OrderArticleViewHolderModel getModel() {
        return mModel;
    }

    @NonNull
    public static OrderArticleViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderArticleViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false a given root only supplies layout params for the row; with true
        // the row is added to it.
        return DataBindingUtil.<OrderArticleViewHolderBinding>inflate(inflater, R.layout.order_article_view_holder, root, attachToRoot, component);
    }
    @NonNull
    public static OrderArticleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderArticleViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the row gets no layout params from a container and is not
        // attached; the caller must add it.
        return DataBindingUtil.<OrderArticleViewHolderBinding>inflate(inflater, R.layout.order_article_view_holder, null, false, component);
    }
    public static OrderArticleViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderArticleViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // bind looks up the binding for order_article_view_holder, so the cast holds for a view
        // inflated from that layout.
        return (OrderArticleViewHolderBinding)bind(component, view, R.layout.order_article_view_holder);
    }
}
