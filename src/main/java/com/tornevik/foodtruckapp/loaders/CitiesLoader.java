/*
 * Loads the home cities of one country in the order the database sorts them, with a null
 * placeholder at index 0. The country id comes from the Bundle built by newBundle and stays fixed
 * for the loader's life. A cached Result is replayed on each start. A CitiesSyncEvent received
 * while started reloads the list, and one received while stopped is remembered and reloads on the
 * next start.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.CitiesSyncEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CitiesLoader extends AsyncTaskLoader<CitiesLoader.Result> {

    private static final String KEY_COUNTRY_ID = "COUNTRY_ID";
    private String countryId;
    private Result result;

    public static Bundle newBundle(final String id) {
        Bundle bundle = new Bundle(1);
        bundle.putString(KEY_COUNTRY_ID, id);
        return bundle;
    }

    /**
     * arguments must be non-null. A Bundle without the key leaves countryId null, and that null is
     * passed to the query as it is.
     */
    public CitiesLoader(Context context, Bundle arguments) {
        super(context);
        countryId = arguments.getString(KEY_COUNTRY_ID);
    }

    @Override
    public Result loadInBackground() {
        Database db = ((MainApplication)getContext().getApplicationContext()).getDatabase();
        final List<HomeCity> cities = db.getHomeCitiesSorted(countryId);

        // Reserve the first position of the list with a null entry
        cities.add(0, null);

        // The list returned by the database must support add. With three cities the Result holds
        // four entries and city i sits at index i + 1, so readers must handle the null at index 0.
        return new Result(cities);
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
    public void onCitiesSync(CitiesSyncEvent event) {
        onContentChanged();
    }

    public static class Result {
        public final List<HomeCity> cities;

        public Result(List<HomeCity> cities) {
            this.cities = cities;
        }
    }
}
