/*
 * Holds the chosen city, the two push switches and the saved orders as plain fields with getters
 * and setters, with no checks or copying; the list given to setOrders is stored as is, and
 * getOrders returns that same list, or null if it was never set.
 */
package com.tornevik.foodtruckapp.models;

import com.tornevik.foodtruckapp.dao.Order;

import java.util.List;

/**
 * The settings and orders kept in the Google Drive backup file.
 */
public class DriveInfo {
    private String city;
    /**
     * Both push flags are false until set.
     */
    private boolean newsPushEnabled;
    private boolean truckPushEnabled;
    private List<Order> orders;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isNewsPushEnabled() {
        return newsPushEnabled;
    }

    public void setNewsPushEnabled(boolean newsPushEnabled) {
        this.newsPushEnabled = newsPushEnabled;
    }

    public boolean isTruckPushEnabled() {
        return truckPushEnabled;
    }

    public void setTruckPushEnabled(boolean truckPushEnabled) {
        this.truckPushEnabled = truckPushEnabled;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}
