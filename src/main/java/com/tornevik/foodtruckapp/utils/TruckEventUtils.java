package com.tornevik.foodtruckapp.utils;

import com.tornevik.foodtruckapp.dao.TruckEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TruckEventUtils {

    private TruckEventUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Sets the same countryId and tag on each event in place and returns their ids. Null or empty
     * input returns an immutable empty set.
     */
    public static Set<String> applyCountryCodes(List<TruckEvent> events, String countryId, String tag) {
        if (events == null || events.isEmpty()) {
            return Collections.emptySet();
        }

        Set<String> ids = new HashSet<>();
        for (int i = 0, size = events.size(); i < size; i++) {
            TruckEvent event = events.get(i);
            event.setCountryId(countryId);
            event.setTag(tag);

            ids.add(event.getId());
        }

        return ids;
    }
}
