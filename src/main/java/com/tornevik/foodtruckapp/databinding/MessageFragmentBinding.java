/*
 * Declares the typed binding for the message_fragment layout. It exposes the close button, the
 * content layout and the positive button, together with a bindable MessageFragmentModel whose
 * setter a subclass provides. The inflate and bind overloads all route through DataBindingUtil
 * with R.layout.message_fragment, and those without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.viewmodels.MessageFragmentModel;

public abstract class MessageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout positiveButton;
    @Bindable
    protected MessageFragmentModel mModel;

    /**
     * The three views are handed in by the subclass after layout mapping, and localFieldCount sets
     * how many observable slots it registers.
     */
    protected MessageFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView closeButton,
        LinearLayout contentLayout, FrameLayout positiveButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.positiveButton = positiveButton;
    }
    public abstract void setModel(@Nullable MessageFragmentModel model);

    @Nullable
    public MessageFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, LayoutInflater adds the inflated view to root, so root must
        // then be non-null.
        return DataBindingUtil.<MessageFragmentBinding>inflate(inflater, R.layout.message_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent whose layout params the root could take on.
        return DataBindingUtil.<MessageFragmentBinding>inflate(inflater, R.layout.message_fragment, null, false, bindingComponent);
    }
    public static MessageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MessageFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from message_fragment, the layout id given for
        // the lookup.
        return (MessageFragmentBinding)bind(bindingComponent, view, R.layout.message_fragment);
    }
}
