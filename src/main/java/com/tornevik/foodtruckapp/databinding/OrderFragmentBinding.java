/*
 * Exposes the header views of the order screen and the OrderFragmentModel behind them. The
 * subclass resolves the views and passes them to the constructor, which keeps them in public final
 * fields so callers can reach them directly, contentLinearLayout among them, which no binding
 * expression fills. inflate creates the layout and bind wraps an existing one; overloads without a
 * component use the default component of DataBindingUtil.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.OrderFragmentModel;

/**
 * Binding for R.layout.order_fragment: the operator header, the container of the order steps and
 * the model.
 */
public abstract class OrderFragmentBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, like every view field here, and never null.
     */
    @NonNull
    public final TextView addressTextView;
    @NonNull
    public final LinearLayout contentLinearLayout;
    @NonNull
    public final ImageView logoImageView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final TextView offerTextView;
    @NonNull
    public final TextView timeTextView;
    /**
     * Written only through setModel; getModel returns it, and it is null until a model is set.
     */
    @Bindable
    protected OrderFragmentModel mModel;

    /**
     * The view arguments must come in this order: address, content container, logo, name, offer,
     * times; the subclass passes them by slot.
     */
    protected OrderFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView addressTextView
        , LinearLayout contentLinearLayout
        , ImageView logoImageView
        , TextView nameTextView
        , TextView offerTextView
        , TextView timeTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTextView = addressTextView;
        this.contentLinearLayout = contentLinearLayout;
        this.logoImageView = logoImageView;
        this.nameTextView = nameTextView;
        this.offerTextView = offerTextView;
        this.timeTextView = timeTextView;
    }

    /**
     * Implementations register the model for change callbacks and schedule a rebind; null is
     * accepted.
     */
    public abstract void setModel(@Nullable OrderFragmentModel model);

    @Nullable
    public OrderFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false a given root only supplies layout params for the inflated root;
        // with true the tree is added to it.
        return DataBindingUtil.<OrderFragmentBinding>inflate(inflater, R.layout.order_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the view gets no container layout params and the caller must
        // attach it.
        return DataBindingUtil.<OrderFragmentBinding>inflate(inflater, R.layout.order_fragment, null, false, component);
    }
    public static OrderFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrderFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // bind looks up the binding for order_fragment, so the cast holds for a view inflated from
        // that layout.
        return (OrderFragmentBinding)bind(component, view, R.layout.order_fragment);
    }
}
