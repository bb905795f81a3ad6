/*
 * Holds a country code and exposes a readable country name for binding.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.Locale;

public class CountryItemModel extends BaseObservable {

    private String countryId;

    public String getCountryId() {
        return countryId;
    }

    /**
     * Builds a Locale with an empty language and the stored code, then returns the country name in
     * the device's default locale, recomputed on each read.
     */
    @Bindable
    public String getCountry() {
        Locale locale = new Locale("", countryId);
        return locale.getDisplayCountry();
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
        notifyPropertyChanged(2);
    }
}
