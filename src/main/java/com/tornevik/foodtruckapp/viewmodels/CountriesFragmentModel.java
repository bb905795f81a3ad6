/*
 * Exposes only a loading flag to data binding; setLoading stores the value first and then
 * notifies, so bound views read the new state.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class CountriesFragmentModel extends BaseObservable {

    private boolean loading;

    public CountriesFragmentModel() {
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(22);
    }

}
