/*
 * Builds the search screen's data off the main thread by pairing each stored truck with its
 * operator's record, detail, status and distance to the user, then listing every operator with its
 * detail and status. Trucks are sorted by distance and tags by TruckTagComparator. Both lists go
 * into one Result. The result is cached in a field so that restarts redeliver it at once. While
 * started, the loader listens on EventBus for operator, sync and icon-sync events, and each one
 * marks the content changed so a fresh load runs.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.comparators.TruckDistanceComparator;
import com.tornevik.foodtruckapp.comparators.TruckTagComparator;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.events.IconSyncFinishedEvent;
import com.tornevik.foodtruckapp.events.OperatorEvent;
import com.tornevik.foodtruckapp.events.SyncFinishedEvent;
import com.tornevik.foodtruckapp.models.OperatorItem;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.models.TruckTag;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchLoader extends AsyncTaskLoader<SearchLoader.Result> {
    /**
     * Holds the newest result even while stopped, so onStartLoading can hand it straight back, and
     * is cleared on reset.
     */
    private Result result;

    /**
     * The constructor ignores its arguments, so an empty bundle is enough.
     */
    public static Bundle newBundle() {
        return Bundle.EMPTY;
    }

    public SearchLoader(Context context, Bundle args) {
        super(context);
    }

    public static class Result {
        public final List<Object> items;
        public final List<TruckTag> tags;

        public Result(List<Object> items, List<TruckTag> tags) {
            this.items = items;
            this.tags = tags;
        }
    }

    @Override
    public Result loadInBackground() {
        final MainApplication app = (MainApplication) getContext().getApplicationContext();
        final Preferences preferences = app.getPreferences();
        final Database database = app.getDatabase();

        final List<Object> items = new ArrayList<>();

        final List<Truck> trucks = database.getTrucks();
        final List<TruckItem> truckItems = new ArrayList<>();
        for (int i = 0, l = trucks.size(); i < l; i++) {
            final Truck truck = trucks.get(i);
            final String operatorId = truck.getOperatorId();
            final Operator operator = database.getOperator(operatorId);
            final OperatorDetail operatorDetail = database.getOperatorDetail(operatorId);
            final OperatorStatus operatorStatus = database.getOperatorStatus(operatorId);
            // Distance is computed once here and stored in the item, so the comparator and the UI
            // do not recompute it.
            final float distanceToUser = getDistanceToUser(preferences, truck);
            truckItems.add(new TruckItem(truck, operator, operatorDetail, operatorStatus,
                    distanceToUser));
        }
        // The comparator is given the preferences, so the order depends on what the user has
        // stored as well as on the stored distances.
        Collections.sort(truckItems, new TruckDistanceComparator(preferences));

        final List<Operator> operators = database.getOperators();
        final List<OperatorItem> operatorItems = new ArrayList<>();
        for (int i = 0, l = operators.size(); i < l; i++) {
            final Operator operator = operators.get(i);
            final String id = operator.getId();
            final OperatorDetail operatorDetail = database.getOperatorDetail(id);
            final OperatorStatus operatorStatus = database.getOperatorStatus(id);
            operatorItems.add(new OperatorItem(operator, operatorDetail, operatorStatus));
        }

        // values() returns a new array each call, so sorting this fixed-size list in place does
        // not affect the enum.
        final List<TruckTag> tags = Arrays.asList(TruckTag.values());
        Collections.sort(tags, new TruckTagComparator(app));

        items.addAll(truckItems);
        // A bare Object sits between the truck items and the operator items; a consumer can find
        // the boundary between the two groups by checking item types.
        items.add(new Object());
        items.addAll(operatorItems);

        return new Result(items, tags);
    }

    /**
     * Returns 0 when no user position is stored, because both coordinates then fall back to 0. A
     * position stored as exactly 0,0 is handled the same way. Otherwise it returns the spherical
     * distance in metres, narrowed to float.
     */
    private float getDistanceToUser(Preferences preferences, Truck truck) {
        final double userLatitude = preferences.getLatitude(0d);
        final double userLongitude = preferences.getLongitude(0d);
        final double latitude = truck.getLatitude();
        final double longitude = truck.getLongitude();
        if (userLatitude == 0d && userLongitude == 0d) {
            return 0f;
        } else {
            return (float) SphericalUtil.computeDistanceBetween(new LatLng(userLatitude,
                    userLongitude), new LatLng(latitude, longitude));
        }
    }

    @Override
    public void deliverResult(Result result) {
        // A result that finishes after reset is dropped, so a reset loader does not hold onto it
        // again.
        if (isReset()) {
            return;
        }

        // Cached before the started check, so a result that finishes while stopped is still
        // delivered on the next start.
        this.result = result;

        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        // Registering only while started means events can only arrive while the loader is started,
        // so onContentChanged can start a load right away.
        EventBus.getDefault().register(this);

        if (result != null) {
            deliverResult(result);
        }

        // takeContentChanged picks up a change that was flagged while stopped. A missing cache
        // also forces the first load.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        EventBus.getDefault().unregister(this);

        // Cancels any running background load so its result does not arrive after stop.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Runs the stop steps, unregisters and cancels, before the cache is dropped.
        onStopLoading();

        if (result != null) {
            result = null;
        }
    }

    /**
     * Each subscriber runs on the main thread and only flags a change; the loader base class turns
     * that into a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatorUpdate(OperatorEvent event) {
        onContentChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinished(SyncFinishedEvent event) {
        onContentChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconSyncFinished(IconSyncFinishedEvent event) {
        onContentChanged();
    }
}
