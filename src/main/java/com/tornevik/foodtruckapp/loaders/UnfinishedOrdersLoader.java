/*
 * Fetches order items from the application's orders manager, passing false to
 * getOrderItemsWithDates, and wraps the returned list in a Result. The result is cached and
 * redelivered on restart. Order-update events received on the main thread while started trigger a
 * reload.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnfinishedOrdersLoader extends AsyncTaskLoader<UnfinishedOrdersLoader.Result> {
    private Result result;

    /**
     * The constructor ignores its arguments, so an empty bundle is enough.
     */
    public static Bundle newBundle() {
        return Bundle.EMPTY;
    }

    public UnfinishedOrdersLoader(Context context, Bundle args) {
        super(context);
    }

    public static class Result {
        public final List<Object> objects;

        public Result(List<Object> objects) {
            this.objects = objects;
        }
    }

    @Override
    public Result loadInBackground() {
        final MainApplication app = (MainApplication) getContext().getApplicationContext();
        // The list comes straight from the orders manager without copying or filtering here.
        final List<Object> orderItemsWithDates = app.getOrdersManager().getOrderItemsWithDates(false);
        return new Result(orderItemsWithDates);
    }

    @Override
    public void deliverResult(Result result) {
        if (isReset()) {
            return;
        }

        // Cached even while stopped for redelivery on the next start.
        this.result = result;

        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        // The subscription lasts from start to stop, so updates only arrive while started.
        EventBus.getDefault().register(this);

        if (result != null) {
            deliverResult(result);
        }

        // A pending change flag or a missing cache triggers a load.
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
     * Runs on the main thread and flags a change, which reloads the orders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderUpdate(OrderUpdateEvent event) {
        onContentChanged();
    }
}
