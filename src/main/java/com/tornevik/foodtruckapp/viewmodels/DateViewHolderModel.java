/*
 * Wraps a LocalDate for a list row. The bindable text is computed by DateUtils.formatShort on each
 * read, and setDate notifies so that the text is read again.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.utils.DateUtils;

import org.threeten.bp.LocalDate;

public class DateViewHolderModel extends BaseObservable {

    private LocalDate date;

    @Bindable
    public String getDateString() {
        return DateUtils.formatShort(date);
    }

    public void setDate(LocalDate date) {
        this.date = date;
        notifyPropertyChanged(55);
    }
}
