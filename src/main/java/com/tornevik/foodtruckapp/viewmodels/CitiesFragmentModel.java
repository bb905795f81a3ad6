/*
 * Bindable state for a list of home cities. The city list and the loading flag notify bound views
 * when set, while countryId is plain state that bindings are never told about.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.dao.HomeCity;

import java.util.List;

public class CitiesFragmentModel extends BaseObservable {

    private List<HomeCity> cities;

    private String countryId;

    private boolean loading;

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(22);
    }

    @Bindable
    public List<HomeCity> getCities() {
        return cities;
    }

    public void setCities(List<HomeCity> cities) {
        this.cities = cities;
        notifyPropertyChanged(18);
    }
}
