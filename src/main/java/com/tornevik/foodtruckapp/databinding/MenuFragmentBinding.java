/*
 * Declares the typed binding for the menu_fragment layout. It holds public handles to the layout's
 * seven views and the bindable MenuFragmentModel, and a subclass supplies the concrete setModel.
 * Every inflate and bind overload ends in DataBindingUtil with R.layout.menu_fragment, so callers
 * receive an instance whose views are already wired.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.MenuFragmentModel;

public abstract class MenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressTextView;
    @NonNull
    public final ImageView logoImageView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final TextView offerTextView;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView timeTextView;
    @Bindable
    protected MenuFragmentModel mModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers, and the view
     * arguments come from the slots produced by layout mapping.
     */
    protected MenuFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView addressTextView,
        ImageView logoImageView, TextView nameTextView, TextView offerTextView, ViewPager pager,
        TabLayout tabLayout, TextView timeTextView) {
        super(bindingComponent, root, localFieldCount);
        this.addressTextView = addressTextView;
        this.logoImageView = logoImageView;
        this.nameTextView = nameTextView;
        this.offerTextView = offerTextView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.timeTextView = timeTextView;
    }
    public abstract void setModel(@Nullable MenuFragmentModel model);

    @Nullable
    public MenuFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component held by DataBindingUtil, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MenuFragmentBinding>inflate(inflater, R.layout.menu_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a container.
        return DataBindingUtil.<MenuFragmentBinding>inflate(inflater, R.layout.menu_fragment, null, false, bindingComponent);
    }
    public static MenuFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MenuFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view; the cast assumes the view came from menu_fragment, the
        // layout id passed for the lookup.
        return (MenuFragmentBinding)bind(bindingComponent, view, R.layout.menu_fragment);
    }
}
