/*
 * Fetches news entries on a background thread and caches the Result, so a restarted loader hands
 * it over again without a new request. Every load ends with a Result, even on a request error, so
 * callers never receive null. The cache is cleared on reset, which makes the next start load anew.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.api.ApiException;
import com.tornevik.foodtruckapp.dao.NewsEntry;
import com.tornevik.foodtruckapp.events.ConnectionErrorEvent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the news entries from the news API. A failed request is posted as a ConnectionErrorEvent
 * and yields an empty list.
 */
public class NewsLoader extends AsyncTaskLoader<NewsLoader.Result> {

    /**
     * Last delivered result; null until the first load ends and again after reset.
     */
    private Result result;

    public static Bundle newBundle() {
        // The loader reads no arguments, so an empty bundle is enough.
        return Bundle.EMPTY;
    }

    public NewsLoader(Context context, Bundle arguments) {
        super(context);
    }

    @Override
    public Result loadInBackground() {
        final MainApplication application = (MainApplication) getContext().getApplicationContext();
        List<NewsEntry> entries;
        try {
            // Both API objects come from the application, so the context's application must be a
            // MainApplication.
            entries = application.getFoodtrucksApiHandler().getNewsEntries(application.getFoodtrucksApiNews().getNewsJsonCall());
        } catch (ApiException e) {
            EventBus.getDefault().post(new ConnectionErrorEvent(e));
            entries = Collections.emptyList();
        }
        return new Result(entries);
    }

    @Override
    public void deliverResult(Result result) {
        // A result that finishes after reset is dropped and not cached.
        if (isReset()) {
            return;
        }

        this.result = result;

        // While the loader is stopped the result is only cached; onStartLoading hands it over on
        // the next start.
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }

        // After onContentChanged the cached result is shown first and then replaced when the new
        // load ends.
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

        // Dropping the cache forces a fresh request on the next start.
        result = null;
    }

    public static class Result {
        public final List<NewsEntry> entries;

        public Result(List<NewsEntry> entries) {
            this.entries = entries;
        }
    }
}
