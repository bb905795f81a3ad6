/*
 * Shows a list of HomeCity entries in a RecyclerView, one CityViewHolder per row, and passes row
 * taps up to one optional Listener. Each holder made here gets this adapter as its listener. A tap
 * then travels from the holder to onCitySelected and on to listener.onCityClick, with the adapter,
 * holder and row model attached.
 */
package com.tornevik.foodtruckapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.viewmodels.CityItemModel;

import java.util.Collections;
import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CityViewHolder.Listener {
    private Listener listener;
    /**
     * Starts empty so getItemCount returns 0 before setCities is first called.
     */
    private List<HomeCity> cities = Collections.emptyList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CityViewHolder.newHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeCity city = cities.get(position);
        CityViewHolder cityVH = (CityViewHolder) holder;
        cityVH.bind(city);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onCitySelected(CityViewHolder holder, CityItemModel model) {
        if (listener != null) {
            listener.onCityClick(this, holder, model);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCities(List<HomeCity> cities) {
        // Keeps the caller's list itself rather than a copy and redraws every row, so later edits
        // to that list show only after another notify.
        this.cities = cities;
        notifyDataSetChanged();
    }

    public interface Listener {
        void onCityClick(CitiesAdapter adapter, CityViewHolder holder, CityItemModel model);
    }
}
