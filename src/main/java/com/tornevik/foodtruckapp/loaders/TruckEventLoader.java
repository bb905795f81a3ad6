/*
 * Loads one truck event by the id passed in its arguments, along with an OperatorItem for each
 * operator listed in the event's comma-separated operator string. Ids with no stored operator are
 * skipped. The result is cached and redelivered on restart. While started, the loader subscribes
 * to operator events and reloads when one arrives.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.OperatorEvent;
import com.tornevik.foodtruckapp.models.OperatorItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TruckEventLoader extends AsyncTaskLoader<TruckEventLoader.Result> {
    private static final String KEY_TRUCK_EVENT_ID = "TRUCK_EVENT_ID";
    private Result result;
    /**
     * Read once in the constructor; it is null if the bundle lacks the key.
     */
    private String eventId;

    public static Bundle newBundle(String eventId) {
        final Bundle args = new Bundle(1);
        args.putString(KEY_TRUCK_EVENT_ID, eventId);
        return args;
    }

    public TruckEventLoader(Context context, Bundle args) {
        super(context);
        eventId = args.getString(KEY_TRUCK_EVENT_ID);
    }

    public static class Result {
        public final TruckEvent event;
        public final List<OperatorItem> items;

        public Result(TruckEvent event, List<OperatorItem> items) {
            this.event = event;
            this.items = items;
        }
    }

    @Override
    public Result loadInBackground() {
        final MainApplication app = (MainApplication) getContext().getApplicationContext();
        final Database database = app.getDatabase();

        final TruckEvent event = database.getTruckEvent(eventId);
        // A missing event gives a Result with a null event and an empty list rather than failing.
        final String rawOperatorIds = event != null ? event.getOperators() : null;
        final List<OperatorItem> items = new ArrayList<>();

        if (rawOperatorIds != null) {
            // For "7,9", this gives two ids. TextUtils.split returns an empty array for an empty
            // string, so no lookups are made in that case.
            final String[] operatorIds = TextUtils.split(rawOperatorIds, ",");
            for (int i = 0, l = operatorIds.length; i < l; i++) {
                final String operatorId = operatorIds[i];
                final Operator operator = database.getOperator(operatorId);
                // If only operator 7 exists, the list holds one item. The surviving items keep the
                // order in which they appear in the string.
                if (operator != null) {
                    final OperatorDetail operatorDetail = database.getOperatorDetail(operatorId);
                    final OperatorStatus operatorStatus = database.getOperatorStatus(operatorId);
                    items.add(new OperatorItem(operator, operatorDetail, operatorStatus));
                }
            }
        }

        return new Result(event, items);
    }

    @Override
    public void deliverResult(Result result) {
        if (isReset()) {
            return;
        }

        // Cached even while stopped, so the next onStartLoading can deliver it without a new
        // query.
        this.result = result;

        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        // Subscribes for the started period only. onStopLoading unregisters again.
        EventBus.getDefault().register(this);

        if (result != null) {
            deliverResult(result);
        }

        // Reloads when a change was flagged or nothing is cached yet.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        EventBus.getDefault().unregister(this);

        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();

        if (result != null) {
            result = null;
        }
    }

    /**
     * With the default thread mode this runs on whichever thread posted the event, and it marks
     * the content changed.
     */
    @Subscribe
    public void onOperatorUpdate(OperatorEvent event) {
        onContentChanged();
    }
}
