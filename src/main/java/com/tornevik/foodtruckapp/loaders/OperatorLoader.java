/*
 * Loads one operator and the list of its trucks from the database by the operator id passed
 * through newBundle. The last Result is cached, replayed when the loader starts again and dropped
 * on reset. With no event subscription, a fresh query runs only when nothing is cached or
 * onContentChanged was called.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;

import java.util.List;

public class OperatorLoader extends AsyncTaskLoader<OperatorLoader.Result> {

    private static final String KEY_OPERATOR_ID = "OPERATOR_ID";
    private String operatorId;
    private Result result;

    public static Bundle newBundle(final String id) {
        Bundle bundle = new Bundle(1);
        bundle.putString(KEY_OPERATOR_ID, id);
        return bundle;
    }

    public OperatorLoader(Context context, Bundle arguments) {
        super(context);
        operatorId = arguments.getString(KEY_OPERATOR_ID);
    }

    @Override
    public Result loadInBackground() {
        // Neither query result is checked, so Result carries whatever the database returns for
        // this id, including a missing operator. The two reads are separate queries, not one
        // combined lookup.
        Database db = ((MainApplication)getContext().getApplicationContext()).getDatabase();
        final Operator operator = db.getOperator(operatorId);
        final List<Truck> trucks = db.getTrucks(operatorId);
        return new Result(operator, trucks);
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
        // Replaying the cached Result first lets a restarted screen show data at once, before any
        // reload triggered below.
        if (result != null) {
            deliverResult(result);
        }

        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // cancelLoad asks the running load to stop. A load cancelled this way is not handed to
        // deliverResult.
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
        public final Operator operator;
        public final List<Truck> trucks;

        public Result(Operator operator, List<Truck> trucks) {
            this.operator = operator;
            this.trucks = trucks;
        }
    }
}
