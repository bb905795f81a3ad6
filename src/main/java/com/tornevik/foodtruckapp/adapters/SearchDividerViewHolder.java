/*
 * Holds the divider row used by the search list, inflating its data-binding layout and attaching
 * one model for the holder's whole life. Binding takes the list element but leaves the view as the
 * constructor set it up.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.databinding.SearchDividerViewHolderBinding;
import com.tornevik.foodtruckapp.viewmodels.SearchDividerViewHolderModel;

public class SearchDividerViewHolder extends RecyclerView.ViewHolder {

    private SearchDividerViewHolderBinding binding;
    private SearchDividerViewHolderModel model;
    private MainApplication application;

    public static SearchDividerViewHolder newInstance(ViewGroup root) {
        // The parent is passed with attachToRoot false, so the layout gets the parent's layout
        // params while RecyclerView stays in charge of adding the view.
        LayoutInflater inflater = (LayoutInflater) root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SearchDividerViewHolderBinding binding = SearchDividerViewHolderBinding.inflate(inflater, root, false);
        return new SearchDividerViewHolder(binding);
    }

    public SearchDividerViewHolder(SearchDividerViewHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The model is created and bound once; any later changes to it reach the layout through
        // the binding.
        this.model = new SearchDividerViewHolderModel();
        binding.setModel(model);
        this.application = (MainApplication)itemView.getContext().getApplicationContext();
    }

    /**
     * The item is not read, so every divider row looks the same whatever element sits at its
     * position.
     */
    public void bind(Object item) {

    }
}
