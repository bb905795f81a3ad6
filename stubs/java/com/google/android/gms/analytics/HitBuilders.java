// Stand-in for Google Analytics' HitBuilders: a hit is a map of parameters, "type" first.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds hits keyed "type", "category", "action" and "label", where the Google Analytics
 * HitBuilders use "&t", "&ec", "&ea" and "&el".
 */
public final class HitBuilders {
    private HitBuilders() {
    }

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> hit = new LinkedHashMap<>();

        HitBuilder(String type) {
            hit.put("type", type);
        }

        @SuppressWarnings("unchecked")
        public T set(String name, String value) {
            hit.put(name, value);
            return (T) this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }
    }
}
