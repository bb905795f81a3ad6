/*
 * Exposes the views of the order_overview_fragment layout as final fields and holds the bindable
 * order overview model that feeds them. Every static inflate and bind overload ends in
 * DataBindingUtil with this layout's id, which returns the concrete binding. The overloads without
 * a component pass DataBindingUtil's default component. Callers hand over a model through
 * setModel, which a subclass implements to schedule a rebind, and read it back with getModel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.OrderOverviewFragmentModel;
import com.tornevik.foodtruckapp.views.TwoLineButton;

public abstract class OrderOverviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TwoLineButton orderButton;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View topDivider;

  /**
   * Current model, written by the subclass's setModel; it stays null until one is set, so getModel
   * can return null.
   */
  @Bindable
  protected OrderOverviewFragmentModel mModel;

  /**
   * Stores views the subclass has already located; the int is the number of observable objects the
   * base class tracks, passed straight to ViewDataBinding.
   */
  protected OrderOverviewFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView addressTextView, View bottomDivider, ImageView closeButton,
      TextView messageTextView, TwoLineButton orderButton, LinearLayout priceLayout,
      RecyclerView recyclerView, TextView timeTextView, TextView titleTextView, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.bottomDivider = bottomDivider;
    this.closeButton = closeButton;
    this.messageTextView = messageTextView;
    this.orderButton = orderButton;
    this.priceLayout = priceLayout;
    this.recyclerView = recyclerView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.topDivider = topDivider;
  }

  public abstract void setModel(@Nullable OrderOverviewFragmentModel model);

  @Nullable
  public OrderOverviewFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static OrderOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return DataBindingUtil.<OrderOverviewFragmentBinding>inflate(inflater, R.layout.order_overview_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy itself.
    return DataBindingUtil.<OrderOverviewFragmentBinding>inflate(inflater, R.layout.order_overview_fragment, null, false, bindingComponent);
  }

  public static OrderOverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderOverviewFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from order_overview_fragment.
    return (OrderOverviewFragmentBinding)bind(bindingComponent, view, R.layout.order_overview_fragment);
  }
}
