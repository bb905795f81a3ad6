/*
 * Downloads the logo of every operator and the icon of every truck event in the database, and
 * saves any that are not yet in the icon cache. The work runs on the IntentService worker thread.
 * A static isSyncing flag, readable through isSyncing(), is true during a run, and a SyncEvent is
 * posted each time the flag changes so listeners can re-read it. IconSyncFinishedEvent is posted
 * after both lists are done, before the flag is cleared.
 */
package com.tornevik.foodtruckapp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.IconSyncFinishedEvent;
import com.tornevik.foodtruckapp.events.SyncEvent;
import com.tornevik.foodtruckapp.managers.IconCache;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class IconSyncService extends IntentService {

    private static final String TAG = "IconSyncService";

    private static final String ACTION_SYNC_ICONS = "SYNC_ICONS";

    /**
     * Static so callers can query sync state without a service instance.
     */
    private static boolean isSyncing;


    public static void syncIcons(Context context) {
        Intent intent = new Intent(context, IconSyncService.class);
        intent.setAction(ACTION_SYNC_ICONS);
        context.startService(intent);
    }


    public IconSyncService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        switch (intent.getAction()) {
            case ACTION_SYNC_ICONS:
                onSyncIcons(intent);
                break;
        }
    }

    private void onSyncIcons(Intent intent) {
        isSyncing = true;
        EventBus.getDefault().post(new SyncEvent());

        MainApplication application = (MainApplication) getApplicationContext();
        Database db = application.getDatabase();
        IconCache cache = application.getIconCache();

        List<Operator> operators = db.getOperators();
        // Icons are loaded at 29 density-independent pixels converted to pixels. For example, on a
        // display with density 2.0 this gives 58, and the int cast drops any fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());

        for (int i = 0, ii = operators.size(); i < ii; i++) {
            Operator operator = operators.get(i);
            String url = operator.getLogoUrl();

            if (!cache.hasIcon(url)) {
                try {
                    // get() blocks until Glide finishes, which is possible because this runs on
                    // the service's worker thread. A failed download is printed and skipped, and
                    // the loop moves on to the next URL.
                    Bitmap bitmap = Glide.with(this)
                            .load(url)
                            .asBitmap()
                            .into(size, size)
                            .get();

                    cache.saveIcon(url, bitmap);
                } catch (InterruptedException | ExecutionException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Truck event icons go through the same check, download and save steps as operator logos,
        // at the same size.
        List<TruckEvent> truckEvents = db.getTruckEvents();
        for (int i = 0, ii = truckEvents.size(); i < ii; i++) {
            TruckEvent truckEvent = truckEvents.get(i);
            String url = truckEvent.getIconUrl();

            if (!cache.hasIcon(url)) {
                try {
                    Bitmap bitmap = Glide.with(this)
                            .load(url)
                            .asBitmap()
                            .into(size, size)
                            .get();

                    cache.saveIcon(url, bitmap);
                } catch (InterruptedException | ExecutionException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The finished event is posted while isSyncing is still true; only the SyncEvent that
        // follows is sent after the flag is cleared.
        EventBus.getDefault().post(new IconSyncFinishedEvent());
        isSyncing = false;
        EventBus.getDefault().post(new SyncEvent());
    }

    public static boolean isSyncing() {
        return isSyncing;
    }

}
