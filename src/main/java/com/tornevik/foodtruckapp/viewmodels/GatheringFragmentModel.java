/*
 * Backs a view of several trucks gathered at one place: a set of truck ids, the selected date and
 * grouped TruckGroupItem entries. The amount, teaser title and info text are derived from the
 * number of ids, and the address from the primary truck of the first group, so all of them are
 * computed on read rather than stored. setTruckIds must run before any count-based getter is read,
 * because truckIds starts out null.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.models.TruckGroupItem;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

public class GatheringFragmentModel extends BaseObservable {

    private final MainApplication application;

    private String[] truckIds;

    private LocalDate selectedDate;

    /**
     * Starts as an empty list so that getAddress can call isEmpty before setItems runs.
     */
    private List<TruckGroupItem> items = Collections.emptyList();

    public GatheringFragmentModel(MainApplication application) {
        this.application = application;
    }

    @Bindable
    public int getAmount() {
        return truckIds.length;
    }

    @Bindable
    public String getTeaserTitle() {
        return application.getString(R.string.gathering_title, truckIds.length);
    }

    /**
     * Uses only the first group's primary truck; with no items the address is null.
     */
    @Bindable
    public String getAddress() {
        if (!items.isEmpty()) {
            Truck primary = items.get(0).getPrimaryTruck();
            return TruckUtils.getFullAddress(application, primary);
        }

        return null;
    }

    @Bindable
    public String getInfo() {
        return application.getString(R.string.gathering_info, truckIds.length);
    }

    public String[] getTruckIds() {
        return truckIds;
    }

    /**
     * Fires several property changes because more than one getter depends on the id array.
     */
    public void setTruckIds(String[] truckIds) {
        this.truckIds = truckIds;
        notifyPropertyChanged(53);
        notifyPropertyChanged(28);
        notifyPropertyChanged(16);
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    public List<TruckGroupItem> getItems() {
        return items;
    }

    public void setItems(List<TruckGroupItem> items) {
        this.items = items;
        notifyPropertyChanged(54);
    }
}
