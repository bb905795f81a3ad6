/*
 * Gives typed access to the views of the gathering_fragment layout (an info text, an operators
 * container and a teaser view) and to its bindable GatheringFragmentModel. The static inflate and
 * bind methods go through DataBindingUtil with this layout's id and return an instance of a
 * concrete subclass. That subclass fills the view fields from its mapped view array and implements
 * setModel, while getModel only returns the stored field.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.GatheringFragmentModel;
import com.tornevik.foodtruckapp.views.TeaserView;

public abstract class GatheringFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView infoTextView;
    @NonNull
    public final LinearLayout operatorsLayout;
    @NonNull
    public final TeaserView teaserView;
    @Bindable
    protected GatheringFragmentModel mModel;

    /**
     * The protected constructor takes views that are already resolved; instances are obtained
     * through the static inflate and bind methods below.
     */
    protected GatheringFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView infoTextView
        , LinearLayout operatorsLayout
        , TeaserView teaserView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoTextView = infoTextView;
        this.operatorsLayout = operatorsLayout;
        this.teaserView = teaserView;
    }

    public abstract void setModel(@Nullable GatheringFragmentModel model);

    @Nullable
    public GatheringFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static GatheringFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the inflated root is added to root only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GatheringFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<GatheringFragmentBinding>inflate(inflater, R.layout.gathering_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static GatheringFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GatheringFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the returned root view is detached, so the
        // caller must add it to a hierarchy itself.
        return DataBindingUtil.<GatheringFragmentBinding>inflate(inflater, R.layout.gathering_fragment, null, false, component);
    }
    public static GatheringFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GatheringFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from gathering_fragment, since that layout id is
        // what the base bind looks up.
        return (GatheringFragmentBinding)bind(component, view, R.layout.gathering_fragment);
    }
}
