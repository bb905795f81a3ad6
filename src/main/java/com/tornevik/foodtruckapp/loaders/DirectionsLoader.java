/*
 * Fetches a driving route from the latitude and longitude kept in Preferences to a given point,
 * and returns the travel time and distance as strings. The target coordinates come from newBundle,
 * and the origin is read from Preferences each time loadInBackground runs. The request runs
 * synchronously through the application's OkHttpClient on the loader's worker thread. The
 * application's ObjectMapper turns the body into a JSON tree and hands it to JacksonParser. The
 * loader subscribes to no events, so after the first load it reloads only when onContentChanged is
 * called from outside or after a reset.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.BuildConfig;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.json.JacksonParser;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DirectionsLoader extends AsyncTaskLoader<DirectionsLoader.Result> {
    private final MainApplication application;
	private final Preferences preferences;
    private final double latitude;
    private final double longitude;

    private Result result;

    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";

    /**
     * Sent as the language parameter of every request. It is fixed and not taken from the device
     * locale.
     */
    private final String defaultLanguage = "de";
	/**
	 * The three %s slots are filled in order with origin, destination and language. Origin and
	 * destination are each written as latitude,longitude.
	 */
	private final String googleMapsDirectionsApi = BuildConfig.DIRECTIONS_API_URL + "?mode=driving&origin=%s&destination=%s&language=%s";

	public static Bundle newBundle(double latitude, double longitude) {
        Bundle bundle = new Bundle(2);
        bundle.putDouble(KEY_LATITUDE, latitude);
        bundle.putDouble(KEY_LONGITUDE, longitude);
        return bundle;
	}

    /**
     * Bundle.getDouble returns 0.0 for a missing key, so without arguments the destination becomes
     * 0.0,0.0.
     */
    public DirectionsLoader(Context context, Bundle arguments) {
        super(context);
        latitude = arguments.getDouble(KEY_LATITUDE);
        longitude = arguments.getDouble(KEY_LONGITUDE);

        application = (MainApplication)context.getApplicationContext();
        preferences = application.getPreferences();
    }

    @Override
    public Result loadInBackground() {
		final JacksonParser parser = application.getJacksonParser();
		final OkHttpClient client = application.getOkHttpClient();

        String time = null;
        String distance = null;

        try {
            // Both origin coordinates default to 0 when Preferences holds none. The destination
            // for 52.52 and 13.40 is written as 52.52,13.4, because Java drops the trailing zero
            // of a double.
            final String url = String.format(googleMapsDirectionsApi, preferences.getLatitude(0) + "," + preferences.getLongitude(0), latitude + "," + longitude, defaultLanguage);
            Request directionsRequest = new Request.Builder()
                    .url(url)
                    .build();
            Response directionsResponse = client.newCall(directionsRequest).execute();
            // parseDirections must return at least two entries. Index 0 is read as the drive time
            // and index 1 as the distance.
            final String[] strings = parser.parseDirections(application.getObjectMapper().readTree(directionsResponse.body().byteStream()));
            time = strings[0];
            distance = strings[1];
        }
        catch (IOException e) {
            // On network or parse failure the result stays empty
        }

		// Both fields are null when the request or the JSON read threw IOException. Callers
		// therefore receive a non-null Result with null values, not a null Result.
		return new Result(time, distance);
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
        public final String driveTime;
        public final String distanceToUser;

        public Result(String driveTime, String distanceToUser) {
            this.driveTime = driveTime;
            this.distanceToUser = distanceToUser;
        }
    }
}
