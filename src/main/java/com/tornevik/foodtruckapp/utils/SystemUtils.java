/*
 * Builds the app's user-agent string from build constants plus the device's Android release and
 * model name.
 */
package com.tornevik.foodtruckapp.utils;

import android.os.Build;

import com.tornevik.foodtruckapp.BuildConfig;

public final class SystemUtils {

    private SystemUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * e.g. "com.tornevik.foodtruckapp/1.0 (12; Android 9; Pixel 3)".
     */
    public static String getUserAgent() {
        // The version code goes inside the parentheses, ahead of the platform details.
        return BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE
                + "; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
