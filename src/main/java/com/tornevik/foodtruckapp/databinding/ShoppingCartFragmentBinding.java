/*
 * Gives typed access to the shopping cart layout, exposing its ViewPager and TabLayout and holding
 * a ShoppingCartFragmentModel for the subclass to bind. The static inflate and bind overloads all
 * resolve to R.layout.shopping_cart_fragment, and they fall back to DataBindingUtil's default
 * component where none is given. The concrete subclass they return implements setModel.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.ShoppingCartFragmentModel;

public abstract class ShoppingCartFragmentBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ViewPager pager;
  @NonNull
  public final TabLayout tabLayout;
  /**
   * Set by the subclass's setModel and returned by getModel; null until a model has been given.
   */
  @Bindable
  protected ShoppingCartFragmentModel mModel;

  /**
   * The pager and tab layout arrive already cast from the subclass's mapped bindings array.
   */
  protected ShoppingCartFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ViewPager pager, TabLayout tabLayout) {
    super(bindingComponent, root, localFieldCount);
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  public abstract void setModel(@Nullable ShoppingCartFragmentModel model);

  @Nullable
  public ShoppingCartFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated view is added to root; with false, root is used only
    // for layout parameters.
    return DataBindingUtil.<ShoppingCartFragmentBinding>inflate(inflater, R.layout.shopping_cart_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root is neither attached nor given container layout
    // parameters.
    return DataBindingUtil.<ShoppingCartFragmentBinding>inflate(inflater, R.layout.shopping_cart_fragment, null, false, component);
  }

  public static ShoppingCartFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShoppingCartFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a shopping_cart_fragment inflation for this cast to hold.
    return (ShoppingCartFragmentBinding)bind(component, view, R.layout.shopping_cart_fragment);
  }
}
