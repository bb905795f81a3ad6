/*
 * Reads the stored home city from the app preferences on a background thread, passing null as the
 * default, and wraps it in a Result. The cached Result is replayed on each start. The read repeats
 * when nothing is cached or a CitySelectedEvent arrived. Events are heard only between
 * onStartLoading and onStopLoading.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.events.CitySelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityLoader extends AsyncTaskLoader<CityLoader.Result> {

    private Result result;

    public static Bundle newBundle() {
        return Bundle.EMPTY;
    }

    public CityLoader(Context context, Bundle arguments) {
        super(context);
    }

    @Override
    public Result loadInBackground() {
        // If getHomeCity returns null, the Result itself is still non-null, so it is cached and
        // not reread on the next start unless content changed.
        final String city = ((MainApplication)getContext().getApplicationContext()).getPreferences().getHomeCity(null);
        return new Result(city);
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
        // onStopLoading runs first, so the EventBus subscription is dropped and any running load
        // is cancelled before the cache is cleared. A later start then loads afresh.
        onStopLoading();

        if (result != null) {
            result = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCitySelected(CitySelectedEvent event) {
        onContentChanged();
    }

    public static class Result {
        public final String city;

        public Result(String city) {
            this.city = city;
        }
    }
}
