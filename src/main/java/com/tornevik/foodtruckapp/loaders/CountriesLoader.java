/*
 * Builds the list of distinct country ids found among all home cities in the database. Each id
 * keeps the position where it first appears. Like the cities loader, it listens for
 * CitiesSyncEvent only while started and caches its last Result for replay on restart.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.CitiesSyncEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountriesLoader extends AsyncTaskLoader<CountriesLoader.Result> {

    private Result result;

    public static Bundle newBundle() {
        return Bundle.EMPTY;
    }

    public CountriesLoader(Context context, Bundle arguments) {
        super(context);
    }

    @Override
    public Result loadInBackground() {
        Database db = ((MainApplication)getContext().getApplicationContext()).getDatabase();
        final List<HomeCity> cities = db.getHomeCities();

        // contains is a linear scan, so the dedup costs up to the number of cities times the
        // number of distinct ids. Cities with countries A, B, A, C give [A, B, C]. A null country
        // id is kept once, like any other value.
        final List<String> countryIds = new ArrayList<>();
        for (int i=0, len=cities.size(); i<len; i++) {
            String countryId = cities.get(i).getCountryId();
            if (!countryIds.contains(countryId)) {
                countryIds.add(countryId);
            }
        }

        return new Result(countryIds);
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

        // If a sync arrived while stopped, or nothing is cached yet, a fresh load runs after the
        // cached list has already been handed over.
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
    public void onCitiesSync(CitiesSyncEvent event) {
        onContentChanged();
    }

    public static class Result {
        public final List<String> countryIds;

        public Result(List<String> countryIds) {
            this.countryIds = countryIds;
        }
    }
}
