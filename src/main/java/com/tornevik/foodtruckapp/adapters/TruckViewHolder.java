/*
 * Shows one truck row through a data-binding layout whose model is filled from a TruckItem on each
 * bind. A tap anywhere on the row is reported to the listener together with this holder's model.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.databinding.TruckViewHolderBinding;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel;

public class TruckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final Listener listener;
    private TruckViewHolderBinding binding;
    private TruckViewHolderModel model;
    private MainApplication application;

    /**
     * The parent is passed with attachToRoot false, so RecyclerView stays in charge of adding the
     * view.
     */
    public static TruckViewHolder newInstance(ViewGroup root, Listener listener) {
        LayoutInflater inflater = (LayoutInflater) root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TruckViewHolderBinding binding = TruckViewHolderBinding.inflate(inflater, root, false);
        return new TruckViewHolder(binding, listener);
    }

    public TruckViewHolder(TruckViewHolderBinding binding, Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        // The application context must be a MainApplication for this cast to work; it is handed to
        // the model on every bind.
        application = (MainApplication)itemView.getContext().getApplicationContext();
        model = new TruckViewHolderModel();
        binding.setModel(model);
        // The whole row view is the click target.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike the tag holder, there is no null check here, so a listener must be supplied;
        // SearchAdapter passes itself.
        listener.onTruckClicked(this, model);
    }

    public void bind(TruckItem item) {
        model.setTruck(item, application);
        // Pending bindings are flushed so the recycled row shows the new truck at once.
        binding.executePendingBindings();
    }

    public interface Listener {
        void onTruckClicked(TruckViewHolder viewHolder, TruckViewHolderModel model);
    }
}
