/*
 * Defines the binding for the operator_view_holder layout. It exposes the approved and logo image
 * views and an observable model field, and leaves setModel to a concrete subclass. The static
 * inflate overloads create a binding by inflating the layout, and the bind overloads attach one to
 * a view that is already inflated. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel;

public abstract class OperatorViewHolderBinding extends ViewDataBinding {

    @Bindable
    protected OperatorViewHolderModel mModel;

    /**
     * Subclasses pass the two image views they located; _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    protected OperatorViewHolderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView approvedImageView
        , ImageView logoImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approvedImageView = approvedImageView;
        this.logoImageView = logoImageView;
    }
    @NonNull
    public final ImageView approvedImageView;
    @NonNull
    public final ImageView logoImageView;
    public abstract void setModel(@Nullable OperatorViewHolderModel Model);

    @Nullable
    public OperatorViewHolderModel getModel() {
        return mModel;
    }

    @NonNull
    public static OperatorViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OperatorViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the inflated view is not added to root, which then only
        // supplies layout parameters.
        return DataBindingUtil.<OperatorViewHolderBinding>inflate(inflater, R.layout.operator_view_holder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OperatorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OperatorViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return DataBindingUtil.<OperatorViewHolderBinding>inflate(inflater, R.layout.operator_view_holder, null, false, bindingComponent);
    }
    public static OperatorViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OperatorViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the binding found for the view was created for operator_view_holder.
        return (OperatorViewHolderBinding)bind(bindingComponent, view, R.layout.operator_view_holder);
    }
}
