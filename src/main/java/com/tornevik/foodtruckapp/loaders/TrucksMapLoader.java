/*
 * Builds map marker data in the background: one TruckClusterItem per truck of every operator, plus
 * one EventClusterItem per stored truck event with its icon from IconCache. The result is cached
 * and redelivered on restart. There are no event subscriptions here, so after the first load a new
 * load starts only when the content is flagged as changed.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.managers.IconCache;
import com.tornevik.foodtruckapp.models.EventClusterItem;
import com.tornevik.foodtruckapp.models.TruckClusterItem;

import java.util.ArrayList;
import java.util.List;

public class TrucksMapLoader extends AsyncTaskLoader<TrucksMapLoader.Result> {
    private Result result;

    /**
     * Arguments are ignored, so an empty bundle is enough.
     */
    public static Bundle newBundle() {
        return Bundle.EMPTY;
    }

    public TrucksMapLoader(Context context, Bundle args) {
        super(context);
    }

    public static class Result {
        public final List<TruckClusterItem> truckItems;
        public final List<EventClusterItem> eventItems;

        public Result(List<TruckClusterItem> truckItems, List<EventClusterItem> eventItems) {
            this.truckItems = truckItems;
            this.eventItems = eventItems;
        }
    }

    @Override
    public Result loadInBackground() {
        final MainApplication app = (MainApplication) getContext().getApplicationContext();
        final Database database = app.getDatabase();
        final IconCache iconCache = app.getIconCache();

        final List<Operator> operators = database.getOperators();
        final List<TruckClusterItem> truckClusterItems = new ArrayList<>();
        for (int i = 0, l = operators.size(); i < l; i++) {
            final Operator operator = operators.get(i);
            // The status and logo are looked up once per operator and shared by all of that
            // operator's trucks.
            final OperatorStatus operatorStatus = database.getOperatorStatus(operator.getId());
            final Bitmap logo = iconCache.getBitmap(operator.getLogoUrl());
            // Trucks are fetched per operator, so trucks whose operator is missing from
            // getOperators() do not appear on the map.
            final List<Truck> trucks = database.getTrucks(operator.getId());
            for (int j = 0, ll = trucks.size(); j < ll; j++) {
                final Truck truck = trucks.get(j);
                truckClusterItems.add(new TruckClusterItem(operator, operatorStatus, truck, logo));
            }
        }

        final List<TruckEvent> truckEvents = database.getTruckEvents();
        // Sized up front because there is exactly one cluster item per event.
        final List<EventClusterItem> eventClusterItems = new ArrayList<>(truckEvents.size());
        for (int i = 0, l = truckEvents.size(); i < l; i++) {
            final TruckEvent truckEvent = truckEvents.get(i);
            final Bitmap icon = iconCache.getBitmap(truckEvent.getIconUrl());
            eventClusterItems.add(new EventClusterItem(truckEvent, icon));
        }

        return new Result(truckClusterItems, eventClusterItems);
    }

    @Override
    public void deliverResult(Result result) {
        if (isReset()) {
            return;
        }

        // Kept even when stopped so a later start can redeliver it.
        this.result = result;

        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }

        // Loads only when there is no cache or a change flag is pending.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Only cancels the load; there is no EventBus registration to undo in this loader.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Stop steps run before the cached result is cleared.
        onStopLoading();

        if (result != null) {
            result = null;
        }
    }
}
