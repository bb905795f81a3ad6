/*
 * Lists country ids as plain strings in a RecyclerView, building one CountryViewHolder per row and
 * relaying row taps to an optional Listener. Holders report to this adapter, which adds itself to
 * the call before passing it on.
 */
package com.tornevik.foodtruckapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.viewmodels.CountryItemModel;

import java.util.Collections;
import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountryViewHolder.Listener {
    private Listener listener;
    /**
     * Empty until setCountryIds is called, giving a count of 0.
     */
    private List<String> countryIds = Collections.emptyList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CountryViewHolder.newHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String countryId = countryIds.get(position);
        CountryViewHolder countryVH = (CountryViewHolder) holder;
        countryVH.bind(countryId);
    }

    @Override
    public int getItemCount() {
        return countryIds.size();
    }

    @Override
    public void onCountryClick(CountryViewHolder holder, CountryItemModel model) {
        if (listener != null) {
            listener.onCountryClick(this, holder, model);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCountryIds(List<String> countryIds) {
        // Stores the given list itself, then has the RecyclerView rebind every row, since no finer
        // change is worked out.
        this.countryIds = countryIds;
        notifyDataSetChanged();
    }

    public interface Listener {
        void onCountryClick(CountriesAdapter adapter, CountryViewHolder holder, CountryItemModel model);
    }
}
