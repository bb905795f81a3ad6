/*
 * Presents one news entry through a data-bound layout whose NewsViewHolderModel is made once and
 * reused as the holder is recycled. Only the read-more button is wired for clicks. A tap there
 * reaches the Listener together with the model holding the entry bound last.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.NewsEntry;
import com.tornevik.foodtruckapp.databinding.NewsViewHolderBinding;
import com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel;

public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private NewsViewHolderBinding binding;
    private NewsViewHolderModel model;
    private MainApplication application;
    private final Listener listener;

    public static NewsViewHolder newInstance(ViewGroup parent, Listener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NewsViewHolderBinding dataBinding = NewsViewHolderBinding.inflate(layoutInflater, parent, false);
        return new NewsViewHolder(dataBinding, listener);
    }

    public NewsViewHolder(NewsViewHolderBinding binding, Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.model = new NewsViewHolderModel();
        binding.setModel(model);
        // Looked up from the item view's context, which must be a MainApplication or the cast
        // throws.
        this.application = (MainApplication) itemView.getContext().getApplicationContext();
        // The button is found by id on the inflated view instead of through the binding, so the
        // layout must contain read_more_button or this call fails on a null view.
        itemView.findViewById(R.id.read_more_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_more_button) {
            onReadMoreClick();
        }
    }

    private void onReadMoreClick() {
        if (listener != null) {
            listener.onClick(this, model);
        }
    }

    public void bind(NewsEntry entry) {
        this.model.setNewsEntry(entry);
        // Flushes bindings now so a recycled row shows the new entry before it is drawn.
        binding.executePendingBindings();
    }

    public interface Listener {
        void onClick(NewsViewHolder holder, NewsViewHolderModel model);
    }
}
