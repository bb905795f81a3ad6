package com.tornevik.foodtruckapp.utils;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Parses a server colour such as "#FFCC00". Null or unknown text gives black.
     */
    public static int parseColor(String color) {
        if (color == null) {
            return Color.BLACK;
        }

        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
