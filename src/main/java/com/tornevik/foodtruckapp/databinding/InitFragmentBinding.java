/*
 * Gives typed access to the init_fragment layout's title and text views and to the bindable
 * InitFragmentModel. The static inflate and bind methods go through DataBindingUtil with
 * init_fragment's layout id. A concrete subclass supplies setModel and the resolved views, while
 * getModel returns the stored field, which is null until a model is set.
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
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.init.InitFragmentModel;

public abstract class InitFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView textTextView;
    @NonNull
    public final TextView titleTextView;
    @Bindable
    protected InitFragmentModel mModel;

    /**
     * Takes views already found by the subclass; callers get instances from the static inflate and
     * bind methods rather than this protected constructor.
     */
    protected InitFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView textTextView
        , TextView titleTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTextView = textTextView;
        this.titleTextView = titleTextView;
    }

    public abstract void setModel(@Nullable InitFragmentModel model);

    @Nullable
    public InitFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static InitFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent; the root is added to root only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InitFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<InitFragmentBinding>inflate(inflater, R.layout.init_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static InitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InitFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passing a null parent and false returns a detached root view that the caller must attach
        // itself.
        return DataBindingUtil.<InitFragmentBinding>inflate(inflater, R.layout.init_fragment, null, false, component);
    }
    public static InitFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static InitFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view came from init_fragment, the layout id handed to the base
        // bind.
        return (InitFragmentBinding)bind(component, view, R.layout.init_fragment);
    }
}
