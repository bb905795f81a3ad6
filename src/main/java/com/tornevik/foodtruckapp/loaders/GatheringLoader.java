/*
 * Turns an array of truck ids into groups of trucks that share the same start and end date
 * strings. Each truck found in the database is wrapped, together with its operator, operator
 * detail and operator status, into a TruckItem. That item either joins a group whose primary truck
 * has equal dates or seeds a new group. Groups keep the order in which their first truck appears
 * in the input. There is no event subscription, so the grouping is recomputed only on first start,
 * after reset, or when onContentChanged is called.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.models.TruckGroupItem;
import com.tornevik.foodtruckapp.models.TruckItem;

import java.util.ArrayList;
import java.util.List;

public class GatheringLoader extends AsyncTaskLoader<GatheringLoader.Result> {
    private String[] truckIds;
    private Result result;

    private static final String KEY_TRUCK_IDS = "TRUCK_IDS";

    public static Bundle newBundle(String[] truckIds) {
        Bundle bundle = new Bundle(1);
        bundle.putStringArray(KEY_TRUCK_IDS, truckIds);
        return bundle;
    }

    public GatheringLoader(Context context, Bundle arguments) {
        super(context);
        // truckIds is read once here, and the loop in loadInBackground needs it to be non-null.
        truckIds = arguments.getStringArray(KEY_TRUCK_IDS);
    }

    @Override
    public Result loadInBackground() {
        Database db = ((MainApplication)getContext().getApplicationContext()).getDatabase();

        final List<TruckGroupItem> items = new ArrayList<>();

        // Ids with no truck in the database are skipped. Example: T1 and T3 both run 11:00 to
        // 14:00 and T2 has no end date, so the result is two groups, [T1, T3] and [T2].
        for (String truckId : truckIds) {
            Truck truck = db.getTruck(truckId);
            if (truck == null) {
                continue;
            }

            TruckGroupItem found = null;

            String truckStartDate = truck.getStartDate();
            String truckEndDate = truck.getEndDate();

            for (TruckGroupItem item : items) {
                final Truck primaryTruck = item.getPrimaryTruck();
                final String groupStartDate = primaryTruck.getStartDate();
                final String groupEndDate = primaryTruck.getEndDate();

                // Both dates must be non-null and equal as strings. A truck missing either date
                // never joins a group and always starts its own. The loop does not stop at a
                // match, so if several groups matched, the last one would be used.
                if (truckStartDate != null && truckStartDate.equals(groupStartDate)
                    && truckEndDate != null && truckEndDate.equals(groupEndDate)) {
                    found = item;
                }
            }

            // Operator, detail and status are queried by operator id for every truck, even when
            // several trucks share one operator.
            final String operatorId = truck.getOperatorId();
            Operator operator = db.getOperator(operatorId);
            OperatorDetail detail = db.getOperatorDetail(operatorId);
            OperatorStatus status = db.getOperatorStatus(operatorId);
            TruckItem child = new TruckItem(truck, operator, detail, status);

            if (found != null) {
                found.addItem(child);
            } else {
                items.add(new TruckGroupItem(child));
            }
        }

        return new Result(items);
    }

    @Override
    public void deliverResult(Result result) {
        if (isReset()) {
            return;
        }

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

        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();

        if (result != null) {
            result = null;
        }
    }

    public static class Result {
        public final List<TruckGroupItem> items;

        public Result(List<TruckGroupItem> items) {
            this.items = items;
        }
    }
}
