/*
 * Loads the startup settings off the main thread and broadcasts them. doInBackground asks the
 * application's InitProvider for the InitInfo and wraps it in a ResultEvent. onPostExecute, which
 * runs on the UI thread, posts that event on the default EventBus for subscribers to handle.
 */
package com.tornevik.foodtruckapp.init;

import android.os.AsyncTask;

import com.tornevik.foodtruckapp.MainApplication;

import org.greenrobot.eventbus.EventBus;

public class InitTask extends AsyncTask<Void, Void, InitTask.ResultEvent> {

    private final MainApplication application;

    public InitTask(MainApplication application) {
        this.application = application;
    }

    @Override
    protected ResultEvent doInBackground(Void... params) {
        // Runs on the AsyncTask worker thread, so a blocking network request inside InitProvider
        // does not stall the UI.
        final InitProvider provider = application.getInitProvider();
        final InitInfo initInfo = provider.getInitInfo();
        return new ResultEvent(initInfo);
    }

    @Override
    protected void onPostExecute(ResultEvent resultEvent) {
        EventBus.getDefault().post(resultEvent);
    }

    public static class ResultEvent {
        /**
         * Null when InitProvider caught an ApiException, so subscribers must check for null before
         * reading the info.
         */
        public final InitInfo info;
        public ResultEvent(InitInfo info) {
            this.info = info;
        }
    }
}
