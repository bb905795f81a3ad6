/*
 * Holds the search screen's state: the full item list, the list left after tag filtering, the
 * available and selected tags, a loading flag, a filter panel toggle and a location. Bindable
 * getters derive from these fields. Progress shows only while loading with no items, the empty
 * view shows only once loading has ended with nothing filtered, and the filter counts as active
 * whenever a tag is selected. The setters for loading, filter visibility, items and filtered items
 * notify generated ids. Tags, selected tags and location are plain fields that notify nothing.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.location.Location;
import android.view.View;

import com.tornevik.foodtruckapp.models.TruckTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFragmentModel extends BaseObservable {
    private List<Object> items = Collections.emptyList();
    private List<Object> filteredItems = Collections.emptyList();
    private List<TruckTag> tags = Collections.emptyList();
    /**
     * Unlike the other empty defaults, this is a mutable ArrayList, so the list returned by
     * getSelectedTags can be changed in place. Such changes send no notification.
     */
    private List<TruckTag> selectedTags = new ArrayList<>();
    private boolean isFilterVisible;
    private boolean loading;
    private Location location;


    @Bindable
    public int getFilterVisibility() {
        return this.isFilterVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isFilterActive() {
        return !this.selectedTags.isEmpty();
    }

    @Bindable
    public int getProgressVisibility() {
        // Uses items, not filteredItems, so the spinner stays hidden while loading once items
        // exist. Loading with 0 items gives VISIBLE, and loading with 5 items gives GONE.
        return this.loading && this.items.isEmpty() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getEmptyVisibility() {
        // Reads filteredItems, so with loading false, an empty filtered list gives VISIBLE even
        // when the full items list is not empty.
        return !this.loading && this.filteredItems.isEmpty() ? View.VISIBLE : View.GONE;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // generated data binding property ids
        notifyPropertyChanged(10);
        notifyPropertyChanged(42);
    }

    public boolean isFilterVisible() {
        return isFilterVisible;
    }

    public void setFilterVisible(boolean filterVisible) {
        isFilterVisible = filterVisible;
        notifyPropertyChanged(20);
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyPropertyChanged(10);
    }

    public List<Object> getFilteredItems() {
        return filteredItems;
    }

    public void setFilteredItems(List<Object> filteredItems) {
        this.filteredItems = filteredItems;
        notifyPropertyChanged(42);
        notifyPropertyChanged(11);
    }

    public List<TruckTag> getTags() {
        return tags;
    }

    public void setTags(List<TruckTag> tags) {
        this.tags = tags;
    }

    public List<TruckTag> getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(List<TruckTag> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
