// Stand-in for Google Analytics' Tracker: instead of going to Google's servers, each hit is
// written to the log (tag "Tracker", info) as "hit <tracking id> <screen name> <hit map>".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
    private static final String TAG = "Tracker";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit " + trackingId + " " + screenName + " " + hit);
    }
}
