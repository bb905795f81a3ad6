/*
 * Loads the number of unfinished orders straight from the database with a single count query,
 * rather than going through the orders manager. It caches and replays its Result like the other
 * loaders, and subscribes to OrderUpdateEvent only while started, so any order change reloads the
 * count.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartLoader extends AsyncTaskLoader<CartLoader.Result> {
    private Result result;

    public static Bundle newBundle() {
        return Bundle.EMPTY;
    }

    public CartLoader(Context context, Bundle arguments) {
        super(context);
    }

    @Override
    public Result loadInBackground() {
        final long amount = ((MainApplication)getContext().getApplicationContext()).getDatabase().countUnfinishedOrders();
        return new Result(amount);
    }

    /**
     * A result that arrives after reset is dropped. Otherwise it is cached even while stopped, so
     * the next onStartLoading can replay it without a query.
     */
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

        // takeContentChanged clears the flag it returns, so a change seen while stopped triggers
        // one reload on the next start.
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

    public static class Result {
        public final long amount;

        public Result(long amount) {
            this.amount = amount;
        }
    }
}
