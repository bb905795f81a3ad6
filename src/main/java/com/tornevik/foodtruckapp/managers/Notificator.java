/*
 * Builds and posts the nearby notifications through the system NotificationManager, all on one
 * channel and all opening MainActivity. On Android O and later the channel is created on each call
 * before posting. The notification id comes from the operator id, which is what makes a later scan
 * replace a notification rather than add one.
 */
package com.tornevik.foodtruckapp.managers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.activities.MainActivity;
import com.tornevik.foodtruckapp.dao.Operator;

import java.util.List;

/**
 * Tells the user that a favourite operator's truck is nearby: one notification per operator,
 * replaced on the next scan. Nothing is shown while one of the app's activities is resumed.
 */
public class Notificator {
    /**
     * Every builder posts on this id; changing it creates a new channel and leaves the old one in
     * the user's settings.
     */
    private static final String CHANNEL_ID = "nearby_trucks";

    private final Context context;
    private final LifecycleManager lifecycleManager;

    public Notificator(Context context, LifecycleManager lifecycleManager) {
        this.context = context;
        this.lifecycleManager = lifecycleManager;
    }

    public void showNotifications(List<Operator> operators) {
        // Returning this early also skips the system service and channel work.
        if (operators.isEmpty() || lifecycleManager.isActivityResumed()) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.notification_nearby_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // One PendingIntent with request code 0 serves every notification in the loop.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);

        for (Operator operator : operators) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_truck_smile)
                    .setContentTitle(title)
                    .setContentText(context.getString(R.string.notification_nearby_text, operator.getName()))
                    .setContentIntent(intent)
                    .setAutoCancel(true);
            // The id is the hash of the operator id, so one operator always gets the same slot;
            // getId must not return null here.
            manager.notify(operator.getId().hashCode(), builder.build());
        }
    }
}
