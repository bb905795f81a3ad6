/*
 * Each method builds an implicit Intent from its arguments and starts it through the fragment, or
 * through its activity for Custom Tabs, leaving the choice of handling app to the system.
 */
package com.tornevik.foodtruckapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tornevik.foodtruckapp.customtabs.CustomTabActivityHelper;

import java.util.Locale;

/**
 * Starts outside apps from a fragment. A missing phone number or URL starts nothing.
 */
public final class IntentUtils {

    /**
     * The four %s slots take origin latitude, origin longitude, destination latitude and
     * destination longitude, in that order.
     */
    private static final String DIRECTIONS_URL = "http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s";

    private IntentUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    public static void startDirectionsActivity(Fragment fragment, double originLatitude, double originLongitude,
                                               double destinationLatitude, double destinationLongitude) {
        // Example: origin 52.52, 13.405 and destination 48.137, 11.575 give
        // "...saddr=52.52,13.405&daddr=48.137,11.575".
        String url = String.format(Locale.US, DIRECTIONS_URL, originLatitude, originLongitude,
                destinationLatitude, destinationLongitude);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startDialActivity(Fragment fragment, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        // Uri.fromParts encodes the number as the scheme-specific part, so a number with '+' or
        // spaces needs no escaping by the caller.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    public static void startEmailActivity(Fragment fragment, String to, String subject, String text) {
        // A null recipient becomes an empty mailto address, so the intent still has a valid mailto
        // URI and the recipient is left for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to != null ? to : "", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        fragment.startActivity(intent);
    }

    /**
     * Opens the URL in a Custom Tab, or in any app that views it when no Custom Tab can be had.
     */
    public static void startCustomTabs(Fragment fragment, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        // The fallback receives the activity and the parsed URI when a Custom Tab is not used.
        CustomTabActivityHelper.openCustomTab(fragment.getActivity(), intent, Uri.parse(url),
                new CustomTabActivityHelper.CustomTabFallback() {
                    @Override
                    public void openUri(Activity activity, Uri uri) {
                        // A plain ACTION_VIEW intent, so any app that can view the URI may take
                        // it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                });
    }
}
