/*
 * Exposes the single OrderView of the order_view_holder layout and holds the bindable per-row
 * model shown in it. The inflate and bind overloads resolve through DataBindingUtil with this
 * layout's id, using the default binding component when none is given. A subclass implements
 * setModel to mark the binding dirty and schedule a rebind.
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

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.OrderViewHolderModel;
import com.tornevik.foodtruckapp.views.OrderView;

public abstract class OrderViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final OrderView orderView;

  /**
   * Current row model; it stays null until setModel is called.
   */
  @Bindable
  protected OrderViewHolderModel mModel;

  /**
   * Stores the view the subclass found; the int is the number of observables the base class
   * tracks.
   */
  protected OrderViewHolderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, OrderView orderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderView = orderView;
  }

  public abstract void setModel(@Nullable OrderViewHolderModel model);

  @Nullable
  public OrderViewHolderModel getModel() {
    return mModel;
  }

  @NonNull
  public static OrderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root, if given, supplies layout parameters; the view is added to it only when attachToRoot
    // is true.
    return DataBindingUtil.<OrderViewHolderBinding>inflate(inflater, R.layout.order_view_holder, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent and does not attach, so the caller adds the returned root view itself.
    return DataBindingUtil.<OrderViewHolderBinding>inflate(inflater, R.layout.order_view_holder, null, false, bindingComponent);
  }

  public static OrderViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderViewHolderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from order_view_holder.
    return (OrderViewHolderBinding)bind(bindingComponent, view, R.layout.order_view_holder);
  }
}
