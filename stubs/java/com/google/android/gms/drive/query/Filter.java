// Stand-in for Google Play services' Drive query Filter: a file's title must equal the value.
package com.google.android.gms.drive.query;

public final class Filter {
    final String title;

    Filter(String title) {
        this.title = title;
    }
}
