/*
 * Observable holder of the news list's loading flag and entries for data binding; views bound to
 * isLoading refresh when setLoading runs.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.dao.NewsEntry;

import java.util.List;

/**
 * Loading state and loaded entries of the news list. Only setLoading notifies views.
 */
public class NewsFragmentModel extends BaseObservable {

    private boolean loading;

    private List<NewsEntry> entries;

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Listeners of the property with this numeric id are notified; a new entries list is not
        // announced, so readers must call getEntries themselves.
        notifyPropertyChanged(22);
    }

    public List<NewsEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<NewsEntry> entries) {
        this.entries = entries;
    }
}
