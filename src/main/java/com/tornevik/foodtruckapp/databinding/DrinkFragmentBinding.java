/*
 * Typed entry point for the drink_fragment layout. inflate and bind obtain an instance through
 * DataBindingUtil. The subclass fills contentLinearLayout from the mapped views and implements
 * setModel, and getModel hands back the last model set. Only that LinearLayout is exposed for
 * callers to populate; the rest of the layout stays private to the subclass.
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
import android.widget.LinearLayout;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.DrinkFragmentModel;

/**
 * Binding for R.layout.drink_fragment: the container of the menu previews and the model.
 */
public abstract class DrinkFragmentBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, from the view the subclass maps under
     * R.id.content_linear_layout.
     */
    @NonNull
    public final LinearLayout contentLinearLayout;
    /**
     * Null until setModel runs; getModel returns it as is.
     */
    @Bindable
    protected DrinkFragmentModel mModel;

    protected DrinkFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLinearLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLinearLayout = contentLinearLayout;
    }

    public abstract void setModel(@Nullable DrinkFragmentModel model);

    @Nullable
    public DrinkFragmentModel getModel() {
        return mModel;
    }

    /**
     * Uses the default component. The four-argument form accepts a different DataBindingComponent
     * for binding adapters.
     */
    @NonNull
    public static DrinkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrinkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DrinkFragmentBinding>inflate(inflater, R.layout.drink_fragment, root, attachToRoot, component);
    }
    /**
     * Returns a root view that is attached to no parent and has no parent layout parameters.
     */
    @NonNull
    public static DrinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrinkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DrinkFragmentBinding>inflate(inflater, R.layout.drink_fragment, null, false, component);
    }
    public static DrinkFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from drink_fragment.
     */
    public static DrinkFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (DrinkFragmentBinding)bind(component, view, R.layout.drink_fragment);
    }
}
