/*
 * Declares the binding type for the search_divider_view_holder layout, holding one bindable
 * SearchDividerViewHolderModel with an abstract setter that the implementing class supplies. The
 * static inflate overloads create the view and its binding together through DataBindingUtil. The
 * bind overloads attach a binding to a view already inflated from that layout. Overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.viewmodels.SearchDividerViewHolderModel;

public abstract class SearchDividerViewHolderBinding extends android.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected SearchDividerViewHolderModel mModel;

  /**
   * localFieldCount is the number of observable slots the subclass may register with
   * updateRegistration.
   */
  protected SearchDividerViewHolderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
  }

  /**
   * Returns null until a model has been set.
   */
  public @Nullable SearchDividerViewHolderModel getModel() {
      return mModel;
  }

  public abstract void setModel(@Nullable SearchDividerViewHolderModel Model);
  @NonNull
  public static SearchDividerViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchDividerViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<SearchDividerViewHolderBinding>inflate(inflater, com.tornevik.foodtruckapp.R.layout.search_divider_view_holder, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SearchDividerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchDividerViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return android.databinding.DataBindingUtil.<SearchDividerViewHolderBinding>inflate(inflater, com.tornevik.foodtruckapp.R.layout.search_divider_view_holder, null, false, bindingComponent);
  }
  public static SearchDividerViewHolderBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static SearchDividerViewHolderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The layout id tells the generic bind which binding to build for view, and the result is cast
    // to this type.
    return (SearchDividerViewHolderBinding)bind(bindingComponent, view, com.tornevik.foodtruckapp.R.layout.search_divider_view_holder);
  }
}
