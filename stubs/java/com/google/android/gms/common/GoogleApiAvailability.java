// Stand-in for Google Play services' GoogleApiAvailability.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Returns fixed license text, where Play services give their actual licenses.
 */
public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public String getOpenSourceSoftwareLicenseInfo(Context context) {
        return "Google Play services are replaced here by a plain stand-in written for this app; "
                + "it contains no third-party software.";
    }
}
