/*
 * Loads, through the orders manager with the flag true, a list whose elements are typed only as
 * Object, for showing earlier orders. While started it listens for OrderUpdateEvent and
 * DriveSyncEvent. Either event marks content changed, which reloads at once when started or on the
 * next start otherwise.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.events.DriveSyncEvent;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviousOrdersLoader extends AsyncTaskLoader<PreviousOrdersLoader.Result> {

    private Result result;

    public static Bundle newBundle() {
        return Bundle.EMPTY;
    }

    public PreviousOrdersLoader(Context context, Bundle arguments) {
        super(context);
    }

    @Override
    public Result loadInBackground() {
        // Consumers must check each element's class before casting. The boolean passed is fixed
        // and not read from the arguments.
        final List<Object> objects = ((MainApplication)getContext().getApplicationContext()).getOrdersManager().getOrderItemsWithDates(true);
        return new Result(objects);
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
        EventBus.getDefault().register(this);

        if (result != null) {
            deliverResult(result);
        }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderUpdate(OrderUpdateEvent event) {
        onContentChanged();
    }

    /**
     * Each forceLoad started by onContentChanged cancels the load in progress, so when both events
     * arrive close together only the newest load's result is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriveSync(DriveSyncEvent event) {
        onContentChanged();
    }

    public static class Result {
        public final List<Object> objects;

        public Result(List<Object> objects) {
            this.objects = objects;
        }
    }
}
