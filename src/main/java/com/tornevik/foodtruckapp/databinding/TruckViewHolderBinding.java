/*
 * Base binding for the truck_view_holder layout: it holds public references to the approved,
 * favorite and logo images and to the name and offer text views, plus the bindable model. The
 * no-component overloads of inflate and bind fill in DataBindingUtil's default component and
 * delegate. The overloads that take a component call DataBindingUtil with this layout id. The
 * concrete subclass implements setModel and keeps the views updated.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

// abstract binding
public abstract class TruckViewHolderBinding extends android.databinding.ViewDataBinding {
    // widgets
    @NonNull
    public final android.widget.ImageView approvedImageView;

    /**
     * Each widget field is assigned once by the constructor and never changes.
     */
    @NonNull
    public final android.widget.ImageView favoriteImageView;

    @NonNull
    public final android.widget.ImageView logoImageView;

    @NonNull
    public final android.widget.TextView nameTextView;

    @NonNull
    public final android.widget.TextView offerTextView;

    // variables
    @Bindable
    protected com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel mModel;

    /**
     * Receives the views already pulled from the mapped binding array by the subclass, in this
     * order; localFieldCount goes to the superclass as the number of observed slots.
     */
    protected TruckViewHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView approvedImageView
            , android.widget.ImageView favoriteImageView
            , android.widget.ImageView logoImageView
            , android.widget.TextView nameTextView
            , android.widget.TextView offerTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.approvedImageView = approvedImageView;
        this.favoriteImageView = favoriteImageView;
        this.logoImageView = logoImageView;
        this.nameTextView = nameTextView;
        this.offerTextView = offerTextView;
    }
    // getters and setters

    @Nullable
    public com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel getModel() {
        // Null until setModel stores a model.
        return mModel;
    }

    /**
     * Implementations register for the model's property changes and schedule a rebind.
     */
    abstract public void setModel(@Nullable com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel Model);


    // inflate and bind helpers
    @NonNull
    public static TruckViewHolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TruckViewHolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the row to root; root also supplies the layout params for the
        // row's outer element.
        return android.databinding.DataBindingUtil.<TruckViewHolderBinding>inflate(inflater, com.tornevik.foodtruckapp.R.layout.truck_view_holder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TruckViewHolderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Parentless inflation with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TruckViewHolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the row's outer layout params are not applied until it
        // is added to a parent.
        return android.databinding.DataBindingUtil.<TruckViewHolderBinding>inflate(inflater, com.tornevik.foodtruckapp.R.layout.truck_view_holder, null, false, bindingComponent);
    }

    public static TruckViewHolderBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TruckViewHolderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects a view inflated from truck_view_holder.
        return (TruckViewHolderBinding) bind(bindingComponent, view, com.tornevik.foodtruckapp.R.layout.truck_view_holder);
    }
}
