/*
 * Declares the typed binding for the cluster distance layout. The distance EditText and the
 * positive Button are final fields and the model is a bindable field, and setModel is left to the
 * concrete subclass. Every static inflate and bind overload reaches DataBindingUtil with
 * R.layout.cluster_distance_fragment, and the default component is filled in when none is passed.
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
import android.widget.EditText;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.ClusterDistanceFragmentModel;

/**
 * Binding for R.layout.cluster_distance_fragment: the distance field, the positive button and the
 * model.
 */
public abstract class ClusterDistanceFragmentBinding extends ViewDataBinding {
    /**
     * The concrete binding writes the model's distance here in one direction only. Text the user
     * types is not copied back to the model by the binding.
     */
    @NonNull
    public final EditText distanceEditText;
    /**
     * Has no binding expression; the concrete binding finds it by its id.
     */
    @NonNull
    public final Button positiveButton;
    /**
     * null until setModel is called.
     */
    @Bindable
    protected ClusterDistanceFragmentModel mModel;

    protected ClusterDistanceFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText distanceEditText
        , Button positiveButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.distanceEditText = distanceEditText;
        this.positiveButton = positiveButton;
    }

    public abstract void setModel(@Nullable ClusterDistanceFragmentModel model);

    @Nullable
    public ClusterDistanceFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static ClusterDistanceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClusterDistanceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return DataBindingUtil.<ClusterDistanceFragmentBinding>inflate(inflater, R.layout.cluster_distance_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ClusterDistanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClusterDistanceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ClusterDistanceFragmentBinding>inflate(inflater, R.layout.cluster_distance_fragment, null, false, component);
    }
    public static ClusterDistanceFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ClusterDistanceFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast matches only when view is the root of a cluster_distance_fragment layout.
        return (ClusterDistanceFragmentBinding)bind(component, view, R.layout.cluster_distance_fragment);
    }
}
