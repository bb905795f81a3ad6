package com.tornevik.foodtruckapp.utils;

import com.tornevik.foodtruckapp.dao.HomeCity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CityUtils {

    private CityUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Sets the countryId on each city in place and returns their names, the cities' keys. Null or
     * empty input returns an immutable empty set.
     */
    public static Set<String> applyCountryIds(List<HomeCity> cities, String countryId) {
        if (cities == null || cities.isEmpty()) {
            return Collections.emptySet();
        }

        Set<String> names = new HashSet<>();
        for (int i = 0, size = cities.size(); i < size; i++) {
            HomeCity city = cities.get(i);
            city.setCountryId(countryId);

            names.add(city.getName());
        }

        return names;
    }
}
