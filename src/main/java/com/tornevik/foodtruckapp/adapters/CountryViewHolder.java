/*
 * Backs one country row whose layout is inflated with data binding and tied once to a
 * CountryItemModel that the holder keeps for its whole life. bind writes a new country id into
 * that model and flushes the binding. A tap on the root layout is sent with the model to the
 * Listener, such as CountriesAdapter.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.databinding.CountryItemBinding;
import com.tornevik.foodtruckapp.viewmodels.CountryItemModel;

public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CountryItemBinding binding;
    private CountryItemModel model;
    private final Listener listener;

    public static CountryViewHolder newHolder(ViewGroup parent, Listener listener) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CountryItemBinding binding = CountryItemBinding.inflate(inflater, parent, false);
        return new CountryViewHolder(binding, listener);
    }

    public CountryViewHolder(CountryItemBinding binding, Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.model = new CountryItemModel();
        binding.setModel(model);
        // Only the root layout gets this click handler, and onClick checks for that same id before
        // acting.
        binding.rootLayout.setOnClickListener(this);
    }

    public void bind(String countryId) {
        // The same model object is reused on every rebind, so the listener sees whichever id was
        // bound last.
        this.model.setCountryId(countryId);
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_layout) {
            onRootClick();
        }
    }

    private void onRootClick() {
        if (listener != null) {
            listener.onCountryClick(this, this.model);
        }
    }

    public interface Listener {
        void onCountryClick(CountryViewHolder holder, CountryItemModel model);
    }

}
