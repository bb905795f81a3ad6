/*
 * Wraps one order row built around an OrderView inside a data-bound layout. The holder builds an
 * OrderViewHolderModel from the application and registers itself as the OrderView's listener. It
 * turns that view's action and dismiss events into onClick and onDeleteClick on its own Listener,
 * such as OrdersAdapter, passing the model's current OrderItem.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.databinding.OrderViewHolderBinding;
import com.tornevik.foodtruckapp.models.OrderItem;
import com.tornevik.foodtruckapp.viewmodels.OrderViewHolderModel;
import com.tornevik.foodtruckapp.views.OrderView;

public class OrderViewHolder extends RecyclerView.ViewHolder implements OrderView.Listener {
    private OrderViewHolderBinding binding;
    private OrderViewHolderModel model;
    private final Listener listener;

    public static OrderViewHolder newInstance(ViewGroup parent, Listener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OrderViewHolderBinding dataBinding = OrderViewHolderBinding.inflate(layoutInflater, parent, false);
        return new OrderViewHolder(dataBinding, listener);
    }

    public OrderViewHolder(OrderViewHolderBinding binding, Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        // The application context must be a MainApplication, because the model is built with it.
        MainApplication application = (MainApplication) itemView.getContext().getApplicationContext();
        this.model = new OrderViewHolderModel(application);
        binding.setModel(model);
        // Without this the OrderView's action and dismiss events would reach no one.
        binding.orderView.setListener(this);
    }

    @Override
    public void onOrderAction(OrderView orderView) {
        if (listener != null) {
            listener.onClick(this, model.getItem());
        }
    }

    @Override
    public void onOrderDismiss(OrderView orderView) {
        if (listener != null) {
            // Dismiss maps to a delete request, and the listener decides what removing the order
            // means.
            listener.onDeleteClick(this, model.getItem());
        }
    }

    public void bind(OrderItem item) {
        this.model.setItem(item);
        binding.executePendingBindings();
    }

    public interface Listener {
        void onClick(OrderViewHolder holder, OrderItem model);

        void onDeleteClick(OrderViewHolder holder, OrderItem item);
    }

}
