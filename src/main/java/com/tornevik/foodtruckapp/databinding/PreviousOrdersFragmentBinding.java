/*
 * Exposes the RecyclerView of the previous_orders_fragment layout and holds the bindable model for
 * that screen. Every inflate and bind overload goes through DataBindingUtil with this layout's id,
 * filling in the default binding component when none is passed. A subclass implements setModel,
 * and getModel returns whatever it stored.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.PreviousOrdersFragmentModel;

public abstract class PreviousOrdersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Current model; it is null until setModel is called, so getModel may return null.
   */
  @Bindable
  protected PreviousOrdersFragmentModel mModel;

  /**
   * Stores the RecyclerView the subclass found; the int is the number of observables the base
   * class tracks.
   */
  protected PreviousOrdersFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable PreviousOrdersFragmentModel model);

  @Nullable
  public PreviousOrdersFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static PreviousOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PreviousOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return DataBindingUtil.<PreviousOrdersFragmentBinding>inflate(inflater, R.layout.previous_orders_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PreviousOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PreviousOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach; the caller adds the returned root view.
    return DataBindingUtil.<PreviousOrdersFragmentBinding>inflate(inflater, R.layout.previous_orders_fragment, null, false, bindingComponent);
  }

  public static PreviousOrdersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PreviousOrdersFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from previous_orders_fragment.
    return (PreviousOrdersFragmentBinding)bind(bindingComponent, view, R.layout.previous_orders_fragment);
  }
}
