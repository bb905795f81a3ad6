package com.tornevik.foodtruckapp.utils;

import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyUtils {

    private CurrencyUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Prices are in euros and shown the German way, e.g. "6,40 €".
     */
    public static String format(float amount) {
        return NumberFormat.getCurrencyInstance(Locale.GERMANY).format(amount);
    }
}
