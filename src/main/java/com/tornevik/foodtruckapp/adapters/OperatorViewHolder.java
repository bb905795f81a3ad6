/*
 * Renders one operator row from an OperatorItem, using a data-bound layout and an
 * OperatorViewHolderModel made once per holder. bind hands the item's operator, together with the
 * application's database, to that model and flushes the binding. A tap anywhere on the row goes to
 * the Listener along with the model.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.databinding.OperatorViewHolderBinding;
import com.tornevik.foodtruckapp.models.OperatorItem;
import com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel;

public class OperatorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OperatorViewHolderBinding binding;
    private OperatorViewHolderModel model;
    private final Listener listener;
    private final MainApplication application;

    public OperatorViewHolder(OperatorViewHolderBinding binding, Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        // Comes from the item view's context and must be a MainApplication; bind needs it for
        // getDatabase.
        this.application = (MainApplication) itemView.getContext().getApplicationContext();
        this.model = new OperatorViewHolderModel();
        binding.setModel(model);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The whole row is clickable and nothing is filtered or null-checked, so a listener must
        // be given at construction.
        listener.onOperatorClicked(this, model);
    }

    public void bind(OperatorItem operatorItem) {
        this.model.setOperator(operatorItem.operator, this.application.getDatabase());
        binding.executePendingBindings();
    }

    public static OperatorViewHolder newInstance(ViewGroup parent, Listener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OperatorViewHolderBinding dataBinding = OperatorViewHolderBinding.inflate(layoutInflater, parent, false);
        return new OperatorViewHolder(dataBinding, listener);
    }

    public interface Listener {
        void onOperatorClicked(OperatorViewHolder holder, OperatorViewHolderModel model);
    }
}
