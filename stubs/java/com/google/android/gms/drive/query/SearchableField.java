// Stand-in for Google Play services' Drive SearchableField: the fields a query can filter on.
package com.google.android.gms.drive.query;

public final class SearchableField {
    public static final SearchableField TITLE = new SearchableField();

    private SearchableField() {
    }
}
