/*
 * Gives typed access to the truck event layout: an info text, a location info view, a grid of
 * operators and a teaser view, plus a TruckEventFragmentModel slot. The static inflate and bind
 * overloads resolve to R.layout.truck_event_fragment and use DataBindingUtil's default component
 * when none is passed. They return the concrete subclass, which implements setModel and keeps
 * mModel current.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.TruckEventFragmentModel;
import com.tornevik.foodtruckapp.views.LocationInfoView;
import com.tornevik.foodtruckapp.views.TeaserView;

public abstract class TruckEventFragmentBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView infoTextView;
  @NonNull
  public final LocationInfoView locationInfoView;
  @NonNull
  public final GridLayout operatorsLayout;
  @NonNull
  public final TeaserView teaserView;
  /**
   * Protected so that the subclass's setModel can store it; getModel returns it, and it is null
   * before any model is set.
   */
  @Bindable
  protected TruckEventFragmentModel mModel;

  /**
   * localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected TruckEventFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView infoTextView, LocationInfoView locationInfoView,
      GridLayout operatorsLayout, TeaserView teaserView) {
    super(bindingComponent, root, localFieldCount);
    this.infoTextView = infoTextView;
    this.locationInfoView = locationInfoView;
    this.operatorsLayout = operatorsLayout;
    this.teaserView = teaserView;
  }

  public abstract void setModel(@Nullable TruckEventFragmentModel model);

  @Nullable
  public TruckEventFragmentModel getModel() {
    // Returns whatever setModel last stored, possibly null.
    return mModel;
  }

  @NonNull
  public static TruckEventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TruckEventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return DataBindingUtil.<TruckEventFragmentBinding>inflate(inflater, R.layout.truck_event_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TruckEventFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TruckEventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root is neither attached nor given container layout
    // parameters.
    return DataBindingUtil.<TruckEventFragmentBinding>inflate(inflater, R.layout.truck_event_fragment, null, false, component);
  }

  public static TruckEventFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TruckEventFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from truck_event_fragment; the cast relies on that.
    return (TruckEventFragmentBinding)bind(component, view, R.layout.truck_event_fragment);
  }
}
