/*
 * Data binding for the operator_fragment layout. It holds a typed reference to each view in that
 * layout and a nullable OperatorFragmentModel. The static inflate methods build a new view tree
 * from the layout, and the bind methods wrap a view tree that already exists. Overloads that take
 * no DataBindingComponent use DataBindingUtil.getDefaultComponent(). Setting the model is left to
 * a concrete subclass, which stores it in mModel so that getModel can return it.
 */
package com.tornevik.foodtruckapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.OperatorFragmentModel;
import com.tornevik.foodtruckapp.views.ContactInfo;
import com.tornevik.foodtruckapp.views.TeaserView;
import com.tornevik.foodtruckapp.widgets.DatesTabLayout;

/**
 * Abstract, so instances come only from the inflate and bind factories, which return a concrete
 * subclass.
 */
public abstract class OperatorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout descriptionLayout;
    @NonNull
    public final ContactInfo emailInfoView;
    @NonNull
    public final ContactInfo facebookInfoView;
    @NonNull
    public final ContactInfo favoriteInfoView;
    @NonNull
    public final LinearLayout infoHeaderLayout;
    @NonNull
    public final TextView infoTextView;
    @NonNull
    public final LinearLayout locationsLayout;
    @NonNull
    public final ContactInfo phoneInfoView;
    @NonNull
    public final ContactInfo regionInfoView;
    @NonNull
    public final LinearLayout reportLayout;
    @NonNull
    public final View space;
    @NonNull
    public final DatesTabLayout tabLayout;
    @NonNull
    public final TeaserView teaserView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout trucksUnavailableLinearLayout;
    @NonNull
    public final ContactInfo twitterInfoView;
    @NonNull
    public final ContactInfo websiteInfoView;
    @Nullable
    @Bindable
    protected OperatorFragmentModel mModel;

    /**
     * Each view argument is stored as-is in its matching final field, so every view reference is
     * fixed at construction.
     */
    protected OperatorFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout descriptionLayout,
                                      ContactInfo emailInfoView, ContactInfo facebookInfoView, ContactInfo favoriteInfoView,
                                      LinearLayout infoHeaderLayout, TextView infoTextView, LinearLayout locationsLayout, ContactInfo phoneInfoView,
                                      ContactInfo regionInfoView, LinearLayout reportLayout, View space, DatesTabLayout tabLayout,
                                      TeaserView teaserView, Toolbar toolbar, FrameLayout trucksUnavailableLinearLayout,
                                      ContactInfo twitterInfoView, ContactInfo websiteInfoView) {
        // The local field count tells the base class how many observable fields it will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionLayout = descriptionLayout;
        this.emailInfoView = emailInfoView;
        this.facebookInfoView = facebookInfoView;
        this.favoriteInfoView = favoriteInfoView;
        this.infoHeaderLayout = infoHeaderLayout;
        this.infoTextView = infoTextView;
        this.locationsLayout = locationsLayout;
        this.phoneInfoView = phoneInfoView;
        this.regionInfoView = regionInfoView;
        this.reportLayout = reportLayout;
        this.space = space;
        this.tabLayout = tabLayout;
        this.teaserView = teaserView;
        this.toolbar = toolbar;
        this.trucksUnavailableLinearLayout = trucksUnavailableLinearLayout;
        this.twitterInfoView = twitterInfoView;
        this.websiteInfoView = websiteInfoView;
    }

    /**
     * Subclasses must store the value in mModel and refresh the bound views, because getModel only
     * reads that field.
     */
    public abstract void setModel(@Nullable OperatorFragmentModel model);

    @Nullable
    public OperatorFragmentModel getModel() {
        return mModel;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. When it is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static OperatorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OperatorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable DataBindingComponent bindingComponent) {
        // The generic type argument makes DataBindingUtil return the result already typed as this
        // binding.
        return DataBindingUtil.<OperatorFragmentBinding>inflate(inflater, R.layout.operator_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OperatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the result is inflated with no parent and is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OperatorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root view gets no layout parameters from a container, so a
        // caller that needs them should use the overload that takes root.
        return DataBindingUtil.<OperatorFragmentBinding>inflate(inflater, R.layout.operator_fragment, null, false, bindingComponent);
    }

    /**
     * Wraps a view tree that has already been inflated, for example one returned by a fragment's
     * onCreateView, without inflating it again.
     */
    public static OperatorFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OperatorFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid only when the view was inflated from R.layout.operator_fragment, since
        // that id selects the binding class.
        return (OperatorFragmentBinding)bind(bindingComponent, view, R.layout.operator_fragment);
    }
}
