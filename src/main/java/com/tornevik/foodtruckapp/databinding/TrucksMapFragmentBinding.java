/*
 * Holds typed references to the views of the trucks map fragment layout, along with the bindable
 * fragment model. Static factories either inflate the trucks_map_fragment layout or attach to a
 * view tree that has already been inflated, and each one resolves through DataBindingUtil. The
 * subclass instance that comes back decides how the views are located and how the model drives
 * them. The views are fixed when the binding is constructed, while the model is swapped in later
 * through setModel.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevik.foodtruckapp.maps.EnhancedMapView;
import com.tornevik.foodtruckapp.viewmodels.TrucksMapFragmentModel;
import com.tornevik.foodtruckapp.widgets.DatesTabLayout;
import com.tornevik.foodtruckapp.widgets.GatheringItemsView;
import com.tornevik.foodtruckapp.widgets.TruckSnippetView;

/**
 * Abstract so that the model-to-view update logic lives in a subclass. Callers see only the view
 * fields and the model accessors.
 */
public abstract class TrucksMapFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView geolocationImageView;
    @NonNull
    public final TextView loadingTextView;
    @NonNull
    public final EnhancedMapView mapView;
    @NonNull
    public final GatheringItemsView primaryExpandedClusterView;
    @NonNull
    public final TruckSnippetView primaryTruckSnippetView;
    @NonNull
    public final GatheringItemsView secondaryExpandedClusterView;
    @NonNull
    public final TruckSnippetView secondaryTruckSnippetView;
    @NonNull
    public final DatesTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Assigned only by subclass implementations of setModel, before they schedule a rebind.
     * getModel returns whatever was last assigned here, which may be null.
     */
    @Bindable
    protected TrucksMapFragmentModel mModel;

    /**
     * Receives views already found in the inflated hierarchy. localFieldCount is handed to the
     * base class as the number of observable slots the subclass will register.
     */
    protected TrucksMapFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView geolocationImageView, TextView loadingTextView, EnhancedMapView mapView, GatheringItemsView primaryExpandedClusterView
        , TruckSnippetView primaryTruckSnippetView, GatheringItemsView secondaryExpandedClusterView
        , TruckSnippetView secondaryTruckSnippetView, DatesTabLayout tabLayout, Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.geolocationImageView = geolocationImageView;
        this.loadingTextView = loadingTextView;
        this.mapView = mapView;
        this.primaryExpandedClusterView = primaryExpandedClusterView;
        this.primaryTruckSnippetView = primaryTruckSnippetView;
        this.secondaryExpandedClusterView = secondaryExpandedClusterView;
        this.secondaryTruckSnippetView = secondaryTruckSnippetView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    /**
     * Accepts null. The subclass then binds its default values instead of model values.
     */
    public abstract void setModel(@Nullable TrucksMapFragmentModel model);

    @Nullable
    public TrucksMapFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static TrucksMapFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The forms without a component delegate using DataBindingUtil's default component, so any
        // adapters it supplies apply here too.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrucksMapFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null root with false inflates the layout detached from any parent. The caller must add
        // getRoot() to a parent itself.
        return android.databinding.DataBindingUtil.inflate(inflater, com.tornevik.foodtruckapp.R.layout.trucks_map_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static TrucksMapFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean addToRoot) {
        return inflate(inflater, root, addToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrucksMapFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean addToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With addToRoot true, the inflated layout is attached to root at once. With false, root
        // only supplies layout parameters.
        return android.databinding.DataBindingUtil.inflate(inflater, com.tornevik.foodtruckapp.R.layout.trucks_map_fragment, root, addToRoot, bindingComponent);
    }

    public static TrucksMapFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TrucksMapFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a view tree inflated from trucks_map_fragment.
        return (TrucksMapFragmentBinding)bind(bindingComponent, view, com.tornevik.foodtruckapp.R.layout.trucks_map_fragment);
    }
}
