/*
 * Holds one city row by inflating the data-bound item layout and tying it to a CityItemModel that
 * lives as long as the holder. Taps on the root layout are reported to a Listener. Because rows
 * are reused, bind only swaps the city inside that same model and flushes the binding, so a tap
 * hands over the model as it stands for the city bound last.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.databinding.CityItemBinding;
import com.tornevik.foodtruckapp.viewmodels.CityItemModel;

public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CityItemBinding binding;
    private CityItemModel model;
    private final Listener listener;

    public static CityViewHolder newHolder(ViewGroup parent, Listener listener) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passes false for attach-to-root because the RecyclerView adds the row view itself.
        CityItemBinding binding = CityItemBinding.inflate(inflater, parent, false);
        return new CityViewHolder(binding, listener);
    }

    public CityViewHolder(CityItemBinding binding, Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.model = new CityItemModel();
        binding.setModel(model);
        binding.rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_layout) {
            onRootClick();
        }
    }

    public void bind(HomeCity city) {
        this.model.setCity(city);
        // Applies the new values at once rather than on a later frame, so a recycled row does not
        // briefly show the previous city.
        binding.executePendingBindings();
    }

    private void onRootClick() {
        if (listener != null) {
            listener.onCitySelected(this, this.model);
        }
    }

    public interface Listener {
        void onCitySelected(CityViewHolder holder, CityItemModel model);
    }
}
