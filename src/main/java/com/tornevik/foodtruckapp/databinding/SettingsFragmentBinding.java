/*
 * Gives typed access to the settings screen layout: final fields hold its views, and static
 * factories either inflate R.layout.settings_fragment or bind a view already inflated from it.
 * Every inflate and bind overload ends in DataBindingUtil or ViewDataBinding.bind, which returns
 * the concrete subclass. That subclass implements setModel, stores the SettingsFragmentModel in
 * mModel and pushes its values into the switches, texts and visibilities. Callers inflate or bind
 * first and then set the model, and getModel reads back what setModel stored.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.SettingsFragmentModel;

public abstract class SettingsFragmentBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView aboutPlayServicesTextView;
  @NonNull
  public final LinearLayout cityLayout;
  @NonNull
  public final LinearLayout driveSyncLayout;
  @NonNull
  public final SwitchCompat driveSyncSwitch;
  @NonNull
  public final LinearLayout loginLayout;
  @NonNull
  public final LinearLayout nearbyTrucksLayout;
  @NonNull
  public final SwitchCompat nearbyTrucksSwitch;
  @NonNull
  public final LinearLayout newsLayout;
  @NonNull
  public final SwitchCompat newsSwitch;
  @NonNull
  public final Toolbar toolbar;
  @Bindable
  protected SettingsFragmentModel mModel;

  /**
   * localFieldCount is the number of observable slots the subclass watches; each view argument
   * arrives already cast from the subclass's mapped bindings array.
   */
  protected SettingsFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView aboutPlayServicesTextView, LinearLayout cityLayout,
      LinearLayout driveSyncLayout, SwitchCompat driveSyncSwitch, LinearLayout loginLayout,
      LinearLayout nearbyTrucksLayout, SwitchCompat nearbyTrucksSwitch, LinearLayout newsLayout,
      SwitchCompat newsSwitch, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.aboutPlayServicesTextView = aboutPlayServicesTextView;
    this.cityLayout = cityLayout;
    this.driveSyncLayout = driveSyncLayout;
    this.driveSyncSwitch = driveSyncSwitch;
    this.loginLayout = loginLayout;
    this.nearbyTrucksLayout = nearbyTrucksLayout;
    this.nearbyTrucksSwitch = nearbyTrucksSwitch;
    this.newsLayout = newsLayout;
    this.newsSwitch = newsSwitch;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable SettingsFragmentModel model);

  /**
   * Null until setModel has been called with a model.
   */
  @Nullable
  public SettingsFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return DataBindingUtil.<SettingsFragmentBinding>inflate(inflater, R.layout.settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return DataBindingUtil.<SettingsFragmentBinding>inflate(inflater, R.layout.settings_fragment, null, false, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from a settings_fragment inflation; the cast relies on bind returning
    // that layout's binding.
    return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
  }
}
