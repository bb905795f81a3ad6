/*
 * Holds settings screen state for data binding: three toggles, a city string and a result flag.
 * Each setter stores its value and notifies a generated id. The result flag switches between the
 * progress view and the content.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

public class SettingsFragmentModel extends BaseObservable {
    private boolean isNewsPushEnabled;
    private boolean isTruckPushEnabled;
    private boolean isDriveSyncEnabled;
    private String city;
    private boolean hasResult;


    @Bindable
    public boolean isNewsPushEnabled() {
        return this.isNewsPushEnabled;
    }

    @Bindable
    public boolean isTruckPushEnabled() {
        return this.isTruckPushEnabled;
    }

    @Bindable
    public boolean isDriveSyncEnabled() {
        return this.isDriveSyncEnabled;
    }

    /**
     * Reads the same flag as getContentVisibility with the opposite result, so exactly one of the
     * two views is VISIBLE. Before setResult(true) it is the progress view.
     */
    @Bindable
    public int getProgressVisibility() {
        return this.hasResult ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getContentVisibility() {
        return this.hasResult ? View.VISIBLE : View.GONE;
    }

    public void setNewsPushEnabled(boolean isNewsPushEnabled) {
        this.isNewsPushEnabled = isNewsPushEnabled;
        // generated data binding property id
        notifyPropertyChanged(58);
    }

    public void setTruckPushEnabled(boolean isTruckPushEnabled) {
        this.isTruckPushEnabled = isTruckPushEnabled;
        notifyPropertyChanged(60);
    }

    public void setDriveSyncEnabled(boolean isDriveSyncEnabled) {
        this.isDriveSyncEnabled = isDriveSyncEnabled;
        notifyPropertyChanged(62);
    }

    public void setResult(boolean hasResult) {
        this.hasResult = hasResult;
        notifyPropertyChanged(10);
        notifyPropertyChanged(4);
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(36);
    }

    /**
     * Returns what setCity last stored, or null if it has not been called.
     */
    @Bindable
    public String getCity() {
        return this.city;
    }
}
