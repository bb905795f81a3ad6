/*
 * Dispatches two system broadcasts. After boot, it restarts the app's locator when fine location
 * permission is granted and truck push is enabled. On a connectivity change, it starts four sync
 * jobs, but only while the device is connected and an activity is resumed. Null intents and null
 * actions are dropped before dispatch, and any other action falls through the switch without
 * effect.
 */
package com.tornevik.foodtruckapp.receivers;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.managers.LifecycleManager;
import com.tornevik.foodtruckapp.services.SyncService;
import com.tornevik.foodtruckapp.utils.NetworkUtils;

public class MainBroadcastReceiver extends BroadcastReceiver {

    private MainApplication application;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Set before dispatch because both handlers read the application through this field.
        application = (MainApplication) context.getApplicationContext();
        String action = intent != null ? intent.getAction() : null;

        if (action == null) {
            return;
        }

        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
                onBootCompleted(context, intent);
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                onConnectivityChange(context, intent);
                break;
        }
    }

    private void onBootCompleted(Context context, Intent intent) {
        // Without fine location permission the locator stays stopped after boot, even when push is
        // enabled.
        int permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionStatus == PackageManager.PERMISSION_GRANTED &&
                application.getPreferences().isTruckPushEnabled(false)) {
            application.getLocator().start();
        }
    }

    private void onConnectivityChange(Context context, Intent intent) {
        LifecycleManager lm = application.getLifecycleManager();

        // A connectivity change while no activity is resumed triggers no sync, so the app does not
        // sync in the background on a network change.
        if (NetworkUtils.isConnectedToNetwork(context) && lm.isActivityResumed()) {
            SyncService.syncCountries(context);
            SyncService.syncToday(context);
            SyncService.syncWeek(context);
            SyncService.syncCities(context);
        }
    }

}
