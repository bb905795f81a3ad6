/*
 * Runs Google Drive database sync on IntentService's worker thread. The two static helpers build
 * intents carrying one of two actions, and onHandleIntent routes each action to the Drive manager.
 * One action pulls Drive data into the local database and the other pushes local data to Drive.
 * The application reference is set in onCreate, before any intent is handled.
 */
package com.tornevik.foodtruckapp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.tornevik.foodtruckapp.MainApplication;

/*
    Database synchronization over Google Drive
 */

public class DriveService extends IntentService {

    private static final String TAG = "DriveService";

    private static final String ACTION_SYNC_DATA_FROM_DRIVE = "SYNC_DATA_FROM_DRIVE";
    private static final String ACTION_SYNC_DRIVE_FROM_DATA = "SYNC_DRIVE_FROM_DATA";

    private static final String KEY_NOTIFY_ON_ERROR = "NOTIFY_ON_ERROR";


    /**
     * notifyOnError travels as an intent extra and is read back in onSyncDataFromDrive with false
     * as the default.
     */
    public static void syncDataFromDrive(Context context, boolean notifyOnError) {
        Intent intent = new Intent(context, DriveService.class);
        intent.setAction(ACTION_SYNC_DATA_FROM_DRIVE);
        intent.putExtra(KEY_NOTIFY_ON_ERROR, notifyOnError);
        context.startService(intent);
    }

    public static void syncDriveFromData(Context context) {
        Intent intent = new Intent(context, DriveService.class);
        intent.setAction(ACTION_SYNC_DRIVE_FROM_DATA);
        context.startService(intent);
    }


    private MainApplication application;


    public DriveService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = (MainApplication) getApplication();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Actions other than the two constants match no case and are ignored.
        switch (intent.getAction()) {
            case ACTION_SYNC_DATA_FROM_DRIVE:
                onSyncDataFromDrive(intent);
                break;
            case ACTION_SYNC_DRIVE_FROM_DATA:
                onSyncDriveFromData(intent);
                break;
        }
    }

    private void onSyncDataFromDrive(Intent intent) {
        boolean notifyOnError = intent.getBooleanExtra(KEY_NOTIFY_ON_ERROR, false);
        application.getGoogleDriveManager().syncToLocalDatabase(notifyOnError);
    }

    /**
     * This action carries no extras, so the intent is not read here.
     */
    private void onSyncDriveFromData(Intent intent) {
        application.getGoogleDriveManager().syncToGoogleDrive();
    }

}
