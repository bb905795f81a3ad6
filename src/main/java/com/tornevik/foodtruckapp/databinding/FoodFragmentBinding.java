/*
 * Typed entry point for the food_fragment layout. inflate and bind obtain an instance through
 * DataBindingUtil. The subclass supplies contentLinearLayout from the mapped views and implements
 * setModel, and getModel returns the last model set, or null. Callers add content to that
 * LinearLayout; the rest of the layout is kept by the subclass.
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
import com.tornevik.foodtruckapp.viewmodels.FoodFragmentModel;

/**
 * Binding for R.layout.food_fragment: the container of the menu previews and the model.
 */
public abstract class FoodFragmentBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor, from the view the subclass maps under
     * R.id.content_linear_layout.
     */
    @NonNull
    public final LinearLayout contentLinearLayout;
    /**
     * Null until setModel is called; only the subclass writes it.
     */
    @Bindable
    protected FoodFragmentModel mModel;

    protected FoodFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLinearLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLinearLayout = contentLinearLayout;
    }

    public abstract void setModel(@Nullable FoodFragmentModel model);

    @Nullable
    public FoodFragmentModel getModel() {
        return mModel;
    }

    /**
     * Goes through the default component. Pass another DataBindingComponent to the four-argument
     * form to swap binding adapters.
     */
    @NonNull
    public static FoodFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FoodFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FoodFragmentBinding>inflate(inflater, R.layout.food_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static FoodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The inflated root has no parent and no parent layout parameters.
     */
    @NonNull
    public static FoodFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FoodFragmentBinding>inflate(inflater, R.layout.food_fragment, null, false, component);
    }
    public static FoodFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view inflated from food_fragment.
     */
    public static FoodFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FoodFragmentBinding)bind(component, view, R.layout.food_fragment);
    }
}
