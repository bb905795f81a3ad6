/*
 * Takes a location from an intent, asks a freshly created nearby trucks manager for favorited
 * operators near it, and passes that list to the notificator to show notifications. The static
 * scanNearbyTrucks helper packs the coordinates as double extras. onCreate fetches the application
 * and the notificator before any intent is handled on the worker thread.
 */
package com.tornevik.foodtruckapp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.managers.Notificator;

import java.util.List;

/*
    Check for nearby trucks after getting new location
 */

public class NearbyService extends IntentService {

    private static final String TAG = "NearbyService";

    private static final String ACTION_SCAN_NEARBY_TRUCKS = "SCAN_NEARBY_TRUCKS";

    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";


    public static void scanNearbyTrucks(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, NearbyService.class);
        intent.setAction(ACTION_SCAN_NEARBY_TRUCKS);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_LONGITUDE, longitude);
        context.startService(intent);
    }


    private MainApplication application;
    private Notificator notificator;


    public NearbyService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        switch (intent.getAction()) {
            case ACTION_SCAN_NEARBY_TRUCKS:
                onScanNearbyTrucks(intent);
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = (MainApplication) getApplicationContext();
        notificator = application.getNotificator();
    }

    private void onScanNearbyTrucks(Intent intent) {
        // Missing extras read as 0, so an intent without coordinates scans around latitude 0,
        // longitude 0.
        double latitude = intent.getDoubleExtra(KEY_LATITUDE, 0);
        double longitude = intent.getDoubleExtra(KEY_LONGITUDE, 0);

        // A new manager is requested for each scan instead of being kept in a field.
        List<Operator> operators = application.newNearbyTrucksManager()
                .getNearbyFavoritedOperators(latitude, longitude);

        notificator.showNotifications(operators);
    }

}
