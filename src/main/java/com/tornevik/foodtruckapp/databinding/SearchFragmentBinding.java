/*
 * Declares the binding type for the search_fragment layout. It holds a bindable
 * SearchFragmentModel and exposes ten views from that layout as final public fields. The
 * implementing class maps those views and passes them into the protected constructor. The static
 * inflate overloads create the layout and its binding through DataBindingUtil, and the bind
 * overloads wrap a view already inflated from search_fragment, using DataBindingUtil's default
 * component when none is given. setModel is abstract, so observing the model and refreshing the
 * views is left to the implementation.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornevik.foodtruckapp.viewmodels.SearchFragmentModel;
import com.tornevik.foodtruckapp.widgets.DatesTabLayout;

public abstract class SearchFragmentBinding extends android.databinding.ViewDataBinding {
  // variables
  @Bindable
  protected SearchFragmentModel mModel;
  /**
   * Each view field is final and set once in the constructor, so callers can reach these views
   * straight from the binding without looking them up.
   */
  @NonNull
  public final ImageView closeImageView;
  @NonNull
  public final EditText filterEditText;
  @NonNull
  public final ImageView filterIconImageView;
  @NonNull
  public final FrameLayout filterLayout;
  @NonNull
  public final View filterOverlayView;
  @NonNull
  public final RecyclerView filterRecyclerView;
  @NonNull
  public final LinearLayout searchLayout;
  @NonNull
  public final RecyclerView searchRecycleView;
  @NonNull
  public final DatesTabLayout tabLayout;
  @NonNull
  public final Toolbar toolbar;

  protected SearchFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , ImageView closeImageView
    , EditText filterEditText
    , ImageView filterIconImageView
    , FrameLayout filterLayout
    , View filterOverlayView
    , RecyclerView filterRecyclerView
    , LinearLayout searchLayout
    , RecyclerView searchRecycleView
    , DatesTabLayout tabLayout
    , Toolbar toolbar
    ) {
        // The superclass is built first with localFieldCount slots for observable registrations,
        // and only then are the view fields stored.
        super(bindingComponent, root, localFieldCount);
    this.closeImageView = closeImageView;
    this.filterEditText = filterEditText;
    this.filterIconImageView = filterIconImageView;
    this.filterLayout = filterLayout;
    this.filterOverlayView = filterOverlayView;
    this.filterRecyclerView = filterRecyclerView;
    this.searchLayout = searchLayout;
    this.searchRecycleView = searchRecycleView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public @Nullable SearchFragmentModel getModel() {
      return mModel;
  }

  /**
   * Implementations decide how a new model is observed and when the views are refreshed.
   */
  public abstract void setModel(@Nullable SearchFragmentModel Model);
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // root supplies layout parameters to the inflated layout and, when attachToRoot is true,
    // becomes its parent.
    return android.databinding.DataBindingUtil.<SearchFragmentBinding>inflate(inflater, com.tornevik.foodtruckapp.R.layout.search_fragment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<SearchFragmentBinding>inflate(inflater, com.tornevik.foodtruckapp.R.layout.search_fragment, null, false, bindingComponent);
  }
  public static SearchFragmentBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The layout id tells the generic bind which binding to build for view, and the result is cast
    // to this type.
    return (SearchFragmentBinding)bind(bindingComponent, view, com.tornevik.foodtruckapp.R.layout.search_fragment);
  }
}
