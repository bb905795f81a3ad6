// Stand-in for Google Play services' Drive Query: a file matches when it passes every filter.
package com.google.android.gms.drive.query;

import java.util.ArrayList;
import java.util.List;

public final class Query {
    private final List<Filter> filters;

    private Query(List<Filter> filters) {
        this.filters = filters;
    }

    public boolean matches(String title) {
        for (Filter filter : filters) {
            // Each filter is compared with the title alone, whatever field it named.
            if (!filter.title.equals(title)) {
                return false;
            }
        }
        return true;
    }

    public static final class Builder {
        private final List<Filter> filters = new ArrayList<>();

        public Builder addFilter(Filter filter) {
            filters.add(filter);
            return this;
        }

        public Query build() {
            return new Query(filters);
        }
    }
}
