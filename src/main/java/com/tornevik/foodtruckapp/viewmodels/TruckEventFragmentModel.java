package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.models.OperatorItem;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * TruckEventFragmentModel represents the {@link TruckEvent} and a list of {@link OperatorItem} related to this event.
 */
public class TruckEventFragmentModel extends BaseObservable {
    private MainApplication application;
    private TruckEvent event;
    private List<OperatorItem> items = Collections.emptyList();
    private LocalDate selectedDate;

    public TruckEventFragmentModel(MainApplication application) {
        this.application = application;
    }

    /**
     * Return the full address of this event
     * @return full address of this event
     */
    @Bindable
    public String getAddress() {
        return TruckUtils.getFullAddress(application, event);
    }

    /**
     * Return the formatted times of this event
     * @return formatted times of this event
     */
    @Bindable
    public String getTimes() {
        return TruckUtils.getTimes(application, event);
    }

    /**
     * Return the {@link TruckEvent}
     * @return {@link TruckEvent}
     */
    @Bindable
    public TruckEvent getTruckEvent() {
        return event;
    }

    /**
     * Set the {@link TruckEvent}
     * @param event the {@link TruckEvent} to set
     */
    public void setTruckEvent(TruckEvent event) {
        // Address, times and the event getter all read this field, so all three are notified.
        this.event = event;
        // generated data binding property ids
        notifyPropertyChanged(54);
        notifyPropertyChanged(46);
        notifyPropertyChanged(27);
    }

    /**
     * Return the selected date as {@link LocalDate}
     * @return selected date as {@link LocalDate}
     */
    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    /**
     * Set the selected date
     * @param date the date to set
     */
    public void setSelectedDate(LocalDate date) {
        // Setting the date notifies no observers; bound views do not update from this call.
        this.selectedDate = date;
    }

    /**
     * Return {@link OperatorItem}s of this event
     * @return {@link OperatorItem}s of this event
     */
    public List<OperatorItem> getItems() {
        return items;
    }

    /**
     * Set {@link OperatorItem}s of this event
     * @param items the {@link OperatorItem}s of this event
     */
    public void setItems(List<OperatorItem> items) {
        // Replacing the items notifies no observers; a list bound to them must be refreshed by its
        // owner.
        this.items = items;
    }
}
