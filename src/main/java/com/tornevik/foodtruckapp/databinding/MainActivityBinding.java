/*
 * Typed entry point for the main_activity layout. inflate and bind obtain an instance through
 * DataBindingUtil. The concrete subclass supplies the FrameLayout container and the NavigationBar
 * and implements setResult. The boolean result variable is kept in mResult and read back by
 * getResult. Because the field is a primitive boolean, getResult returns false until a value is
 * set.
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
import android.widget.FrameLayout;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.widgets.NavigationBar;

/**
 * Binding for R.layout.main_activity: the fragment container and the navigation bar, and the
 * result variable.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor; exposed so callers can reach the container without
     * looking it up by id.
     */
    @NonNull
    public final FrameLayout containerLayout;
    /**
     * The app's own NavigationBar widget, assigned once from the mapped views alongside the
     * container.
     */
    @NonNull
    public final NavigationBar navigationBar;
    /**
     * A primitive, so it defaults to false rather than null; only the subclass's setResult assigns
     * it.
     */
    @Bindable
    protected boolean mResult;

    protected MainActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerLayout
        , NavigationBar navigationBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.navigationBar = navigationBar;
    }

    /**
     * Abstract so the subclass can both store the value and schedule whatever rebinding the layout
     * needs.
     */
    public abstract void setResult(boolean result);

    public boolean getResult() {
        return mResult;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the caller adds the view.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<MainActivityBinding>inflate(inflater, R.layout.main_activity, root, attachToRoot, component);
    }
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Gives a detached root view with no parent layout parameters.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<MainActivityBinding>inflate(inflater, R.layout.main_activity, null, false, component);
    }
    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for views inflated from main_activity.
     */
    public static MainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MainActivityBinding)bind(component, view, R.layout.main_activity);
    }
}
