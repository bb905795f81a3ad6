/*
 * Shows one OrderArticle as a read-only row, inflated with data binding and bound once to an
 * OrderArticleViewHolderModel. OrderArticlesAdapter creates these through newHolder. Each bind
 * puts a new article into the same model and flushes bindings so recycled rows update before
 * drawing. No click handling is set up.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.databinding.OrderArticleViewHolderBinding;
import com.tornevik.foodtruckapp.viewmodels.OrderArticleViewHolderModel;

public class OrderArticleViewHolder extends RecyclerView.ViewHolder {
    private OrderArticleViewHolderBinding binding;
    private OrderArticleViewHolderModel model;

    public static OrderArticleViewHolder newHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // false keeps the inflater from attaching the row, since RecyclerView does that itself.
        OrderArticleViewHolderBinding dataBinding = OrderArticleViewHolderBinding.inflate(layoutInflater, parent, false);
        return new OrderArticleViewHolder(dataBinding);
    }

    public OrderArticleViewHolder(OrderArticleViewHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.model = new OrderArticleViewHolderModel();
        binding.setModel(model);
    }

    public void bind(OrderArticle article) {
        this.model.setArticle(article);
        binding.executePendingBindings();
    }

}
