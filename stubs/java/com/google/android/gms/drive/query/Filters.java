// Stand-in for Google Play services' Drive query Filters (TITLE is the only searchable field).
package com.google.android.gms.drive.query;

public final class Filters {
    private Filters() {
    }

    public static Filter eq(SearchableField field, String value) {
        return new Filter(value);
    }
}
