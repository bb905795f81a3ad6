/*
 * Displays one truck tag row whose selected state lives in a bound model, and toggles that state
 * on a tap. The adapter calls bind with the tag and whether it is selected; a tap on the root
 * layout flips the model and then informs the listener. The adapter's own selected list is not
 * updated here, so the next bind restores what that list says.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.databinding.TruckTagViewHolderBinding;
import com.tornevik.foodtruckapp.models.TruckTag;
import com.tornevik.foodtruckapp.utils.TintUtils;
import com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel;

public class TruckTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public static TruckTagViewHolder newHolder(ViewGroup root, Listener listener) {
        LayoutInflater inflater = (LayoutInflater) root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed with attachToRoot false, so RecyclerView stays in charge of adding
        // the view.
        TruckTagViewHolderBinding binding = TruckTagViewHolderBinding.inflate(inflater, root, false);
        return new TruckTagViewHolder(binding, listener);
    }

    private TruckTagViewHolderBinding binding;
    private TruckTagViewHolderModel model;
    private final Listener listener;

    public TruckTagViewHolder(TruckTagViewHolderBinding binding, Listener listener) {
        super(binding.getRoot());

        this.binding = binding;
        this.listener = listener;

        model = new TruckTagViewHolderModel();
        binding.setModel(model);
        // Only the root layout is wired to this listener, matching the single id handled in
        // onClick.
        binding.rootLayout.setOnClickListener(this);
    }

    public void bind(TruckTag tag, boolean isSelected) {
        model.setTag(tag);
        model.setSelected(isSelected);
        // Pending bindings are applied right away so the recycled view shows the new tag and state
        // before it is drawn.
        binding.executePendingBindings();


        // The tint is reapplied on every bind, after the binding has run.
        TintUtils.setColorTintList(binding.tagImageView, R.color.accent_activated_color);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Clicks from any other view id are ignored.
        switch (viewId) {
            case R.id.root_layout:
                onRootClick();
                break;
        }
    }

    private void onRootClick() {

        // The toggle happens before the listener runs, so the model the listener receives already
        // holds the new state.
        model.setSelected(!model.isSelected());

        // A null listener only skips the notification; the visual toggle still takes place.
        if (listener != null) {
            listener.onClick(this, model);
        }
    }

    public interface Listener {
        void onClick(TruckTagViewHolder viewHolder, TruckTagViewHolderModel model);
    }
}
