/*
 * Base binding for the truck_tag_view_holder layout: it holds the row's LinearLayout, its tag
 * ImageView and the bindable model field, plus static factories. Each inflate overload that takes
 * no DataBindingComponent fills in DataBindingUtil's default component and delegates to the
 * overload that does. That overload calls DataBindingUtil.inflate with this layout id. bind wraps
 * an already inflated view. setModel is left to the concrete subclass, which registers the model
 * and schedules view updates.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

// abstract binding
public abstract class TruckTagViewHolderBinding extends android.databinding.ViewDataBinding {
    // widgets
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Set once by the constructor from the mapped view array and never reassigned.
     */
    @NonNull
    public final android.widget.ImageView tagImageView;

    // variables
    @Bindable
    protected com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel mModel;

    /**
     * localFieldCount is the number of observable slots the subclass watches for change events.
     */
    protected TruckTagViewHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout rootLayout
            , android.widget.ImageView tagImageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tagImageView = tagImageView;
    }
    // getters and setters

    @Nullable
    public com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel getModel() {
        // Holds whatever setModel last stored; null before the first call or after a null is set.
        return mModel;
    }

    /**
     * Implementations store the model, listen to its property changes and request a rebind.
     */
    abstract public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel Model);


    // inflate and bind helpers
    @NonNull
    public static TruckTagViewHolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TruckTagViewHolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated row is added to root; root also supplies the layout
        // params for the row's outer element.
        return android.databinding.DataBindingUtil.<TruckTagViewHolderBinding>inflate(inflater, com.tornevik.foodtruckapp.R.layout.truck_tag_view_holder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TruckTagViewHolderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TruckTagViewHolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the layout params declared on the row's outer element are not applied
        // until the row is added to a parent.
        return android.databinding.DataBindingUtil.<TruckTagViewHolderBinding>inflate(inflater, com.tornevik.foodtruckapp.R.layout.truck_tag_view_holder, null, false, bindingComponent);
    }

    public static TruckTagViewHolderBinding bind(@NonNull View view) {
        // Binds an existing view of this layout using the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TruckTagViewHolderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from truck_tag_view_holder for the result to be this binding type.
        return (TruckTagViewHolderBinding) bind(bindingComponent, view, com.tornevik.foodtruckapp.R.layout.truck_tag_view_holder);
    }
}
