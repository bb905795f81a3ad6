/*
 * Displays a single date heading row, such as the date rows OrdersAdapter places among orders. The
 * layout is inflated with data binding and bound once to a DateViewHolderModel. Each bind swaps
 * the LocalDate inside that model and flushes pending bindings so the text updates at once. No
 * clicks are handled.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.databinding.DateViewHolderBinding;
import com.tornevik.foodtruckapp.viewmodels.DateViewHolderModel;

import org.threeten.bp.LocalDate;

public class DateViewHolder extends RecyclerView.ViewHolder {
    private DateViewHolderBinding binding;
    private DateViewHolderModel model;

    public static DateViewHolder newInstance(ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DateViewHolderBinding dataBinding = DateViewHolderBinding.inflate(layoutInflater, parent, false);
        return new DateViewHolder(dataBinding);
    }

    public DateViewHolder(DateViewHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.model = new DateViewHolderModel();
        binding.setModel(model);
    }

    public void bind(LocalDate date) {
        this.model.setDate(date);
        binding.executePendingBindings();
    }
}
