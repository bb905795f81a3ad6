package com.tornevik.foodtruckapp.utils;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class OperatorUtils {

    private OperatorUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Sets the countryId on each operator in place and returns their ids. Null or empty input
     * returns an immutable empty set.
     */
    public static Set<String> applyCountryIds(List<Operator> operators, String countryId) {
        if (operators == null || operators.isEmpty()) {
            return Collections.emptySet();
        }

        Set<String> ids = new HashSet<>();
        for (int i = 0, size = operators.size(); i < size; i++) {
            Operator operator = operators.get(i);
            operator.setCountryId(countryId);

            ids.add(operator.getId());
        }

        return ids;
    }

    /**
     * Operator.getShortestName(), or null for a null operator.
     */
    public static String getShortestName(Operator operator) {
        return operator != null ? operator.getShortestName() : null;
    }

    public static boolean hasSameId(Operator operator, OperatorDetail detail) {
        return operator != null && detail != null && operator.getId() != null
                && operator.getId().equals(detail.getId());
    }
}
