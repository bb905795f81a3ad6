/*
 * Typed getters and setters over one SharedPreferences store, each tied to a fixed key: last map
 * position, push and sync switches, tutorial and dialog flags, home city, the name and phone the
 * user entered, and a cluster distance. Every getter takes the default to return when its key is
 * absent. Every setter writes through apply(), which updates memory at once and saves to disk in
 * the background. clear() removes every entry in the store at once.
 */
package com.tornevik.foodtruckapp.database;

import android.content.SharedPreferences;

public class Preferences {

    /**
     * Both coordinate keys hold float values, because the setters write them with putFloat and the
     * getters read them with getFloat.
     */
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";

    private static final String KEY_HAS_SHOWN_CONNECTION_ERROR_DIALOG = "HAS_SHOWN_CONNECTION_ERROR_DIALOG";
    private static final String KEY_HAS_FINISHED_TUTORIAL = "HAS_FINISHED_TUTORIAL";

    private static final String KEY_IS_TRUCK_PUSH_ENABLED = "IS_TRUCK_PUSH_ENABLED";
    private static final String KEY_IS_NEWS_PUSH_ENABLED = "IS_NEWS_PUSH_ENABLED";
    private static final String KEY_IS_DRIVE_SYNC_ENABLED = "IS_DRIVE_SYNC_ENABLED";

    private static final String KEY_HOME_CITY = "HOME_CITY";

    private static final String KEY_USER_NAME_INPUT = "USER_NAME_INPUT";
    private static final String KEY_USER_PHONE_INPUT = "USER_PHONE_INPUT";

    private static final String KEY_CLUSTER_DISTANCE = "CLUSTER_DISTANCE";

    /**
     * Shared by every accessor; all writes go through edit() followed by apply().
     */
    private final SharedPreferences preferences;

    // Constructors

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    // Getters & setters

    public void setLatitude(double latitude) {
        // Narrowing to float keeps about seven significant digits. Near 59 degrees, neighbouring
        // float values are about 3.8e-6 degrees apart, so a latitude read back can differ from the
        // one passed in by up to half that step.
        preferences.edit()
                .putFloat(KEY_LATITUDE, (float) latitude)
                .apply();
    }

    public void setLongitude(double longitude) {
        preferences.edit()
                .putFloat(KEY_LONGITUDE, (float) longitude)
                .apply();
    }

    /**
     * The default is narrowed to float too, so with no stored value getLatitude(d) returns d
     * rounded to float precision, not d itself.
     */
    public double getLatitude(double defValue) {
        return preferences.getFloat(KEY_LATITUDE, (float) defValue);
    }

    public double getLongitude(double defValue) {
        return preferences.getFloat(KEY_LONGITUDE, (float) defValue);
    }

    public boolean isTruckPushEnabled(boolean defValue) {
        return preferences.getBoolean(KEY_IS_TRUCK_PUSH_ENABLED, defValue);
    }

    public void setTruckPushEnabled(boolean isTruckPushEnabled) {
        preferences.edit()
                .putBoolean(KEY_IS_TRUCK_PUSH_ENABLED, isTruckPushEnabled)
                .apply();
    }

    public boolean isNewsPushEnabled(boolean defValue) {
        return preferences.getBoolean(KEY_IS_NEWS_PUSH_ENABLED, defValue);
    }

    public void setNewsPushEnabled(boolean isNewsPushEnabled) {
        preferences.edit()
                .putBoolean(KEY_IS_NEWS_PUSH_ENABLED, isNewsPushEnabled)
                .apply();
    }

    public boolean isDriveSyncEnabled(boolean defValue) {
        return preferences.getBoolean(KEY_IS_DRIVE_SYNC_ENABLED, defValue);
    }

    public void setDriveSyncEnabled(boolean isDriveSyncEnabled) {
        preferences.edit()
                .putBoolean(KEY_IS_DRIVE_SYNC_ENABLED, isDriveSyncEnabled)
                .apply();
    }

    public String getHomeCity(String defValue) {
        return preferences.getString(KEY_HOME_CITY, defValue);
    }

    public void setUserName(String userName) {
        preferences.edit()
                .putString(KEY_USER_NAME_INPUT, userName)
                .apply();
    }

    public String getUserName(String defValue) {
        return preferences.getString(KEY_USER_NAME_INPUT, defValue);
    }

    public void setUserPhone(String userPhone) {
        preferences.edit()
                .putString(KEY_USER_PHONE_INPUT, userPhone)
                .apply();
    }

    public String getUserPhone(String defValue) {
        return preferences.getString(KEY_USER_PHONE_INPUT, defValue);
    }

    /**
     * In SharedPreferences, putting null removes the key, so after setHomeCity(null) the next
     * getHomeCity returns its default.
     */
    public void setHomeCity(String homeCity) {
        preferences.edit()
                .putString(KEY_HOME_CITY, homeCity)
                .apply();
    }

    public boolean hasFinishedTutorial(boolean defValue) {
        return preferences.getBoolean(KEY_HAS_FINISHED_TUTORIAL, defValue);
    }

    public void setFinishedTutorial(boolean hasFinishedTutorial) {
        preferences.edit()
                .putBoolean(KEY_HAS_FINISHED_TUTORIAL, hasFinishedTutorial)
                .apply();
    }

    public boolean hasShownConnectionErrorDialog(boolean defValue) {
        return preferences.getBoolean(KEY_HAS_SHOWN_CONNECTION_ERROR_DIALOG, defValue);
    }

    public void setShownConnectionErrorDialog(boolean hasShownDialog) {
        preferences.edit()
                .putBoolean(KEY_HAS_SHOWN_CONNECTION_ERROR_DIALOG, hasShownDialog)
                .apply();
    }

    /**
     * Stored as a plain int with no unit or range check; the caller supplies its own default.
     */
    public int getClusterDistance(int defValue) {
        return preferences.getInt(KEY_CLUSTER_DISTANCE, defValue);
    }

    public void setClusterDistance(int distance) {
        preferences.edit()
                .putInt(KEY_CLUSTER_DISTANCE, distance)
                .apply();
    }

    // methods

    public void clear() {
        // Wipes every key in this store, not only the ones defined above, and the change reaches
        // disk asynchronously through apply().
        preferences.edit()
                .clear()
                .apply();
    }

}
