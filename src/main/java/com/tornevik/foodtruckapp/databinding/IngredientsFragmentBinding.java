/*
 * Gives typed access to the ingredients_fragment layout: eleven public view references plus the
 * bindable IngredientsFragmentModel. The static inflate and bind methods go through
 * DataBindingUtil with this layout's id. The inflate overloads differ only in whether a parent and
 * an attach flag are given and whether the default DataBindingComponent is used. A concrete
 * subclass resolves the view fields from its mapped view array and implements setModel, while
 * getModel just returns the stored field.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.IngredientsFragmentModel;
import com.tornevik.foodtruckapp.views.TextDivider;

public abstract class IngredientsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout commitCartBottomLinearLayout;
    @NonNull
    public final LinearLayout commitCartTopLinearLayout;
    @NonNull
    public final TextDivider extrasTextDivider;
    @NonNull
    public final LinearLayout ingredientsLinearLayout;
    @NonNull
    public final TextDivider ingredientsTextDivider;
    @NonNull
    public final ImageView menuImageView;
    @NonNull
    public final TextView sizeDescriptionTextView;
    @NonNull
    public final TextView sizeSublineTextView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView totalCostTextView;
    @Bindable
    protected IngredientsFragmentModel mModel;

    /**
     * The view parameters come in alphabetical order of field name, not layout order. The subclass
     * passes each one from a specific bindings slot, so reordering them here means matching that
     * subclass's casts.
     */
    protected IngredientsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout commitCartBottomLinearLayout
        , LinearLayout commitCartTopLinearLayout
        , TextDivider extrasTextDivider
        , LinearLayout ingredientsLinearLayout
        , TextDivider ingredientsTextDivider
        , ImageView menuImageView
        , TextView sizeDescriptionTextView
        , TextView sizeSublineTextView
        , TextView subtitleTextView
        , TextView titleTextView
        , TextView totalCostTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitCartBottomLinearLayout = commitCartBottomLinearLayout;
        this.commitCartTopLinearLayout = commitCartTopLinearLayout;
        this.extrasTextDivider = extrasTextDivider;
        this.ingredientsLinearLayout = ingredientsLinearLayout;
        this.ingredientsTextDivider = ingredientsTextDivider;
        this.menuImageView = menuImageView;
        this.sizeDescriptionTextView = sizeDescriptionTextView;
        this.sizeSublineTextView = sizeSublineTextView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.totalCostTextView = totalCostTextView;
    }

    public abstract void setModel(@Nullable IngredientsFragmentModel model);

    @Nullable
    public IngredientsFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static IngredientsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent; the root view is attached to
        // root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IngredientsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The layout id is fixed to ingredients_fragment, so the returned object always wraps that
        // layout's views.
        return DataBindingUtil.<IngredientsFragmentBinding>inflate(inflater, R.layout.ingredients_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static IngredientsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IngredientsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent and false attach flag return a detached root that the caller must place
        // into a hierarchy itself.
        return DataBindingUtil.<IngredientsFragmentBinding>inflate(inflater, R.layout.ingredients_fragment, null, false, component);
    }
    public static IngredientsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IngredientsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on the view having been inflated from ingredients_fragment.
        return (IngredientsFragmentBinding)bind(component, view, R.layout.ingredients_fragment);
    }
}
