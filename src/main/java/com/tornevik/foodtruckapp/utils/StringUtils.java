package com.tornevik.foodtruckapp.utils;

import android.text.Html;
import android.text.TextUtils;

import com.tornevik.foodtruckapp.dao.Ingredient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

public final class StringUtils {

    private StringUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Plain text of an HTML fragment (entities decoded, tags dropped). Null gives null.
     */
    @SuppressWarnings("deprecation")
    public static String fromHtml(String html) {
        if (html == null) {
            return null;
        }

        return Html.fromHtml(html).toString().trim();
    }

    public static String join(String separator, List<String> items) {
        return TextUtils.join(separator, items);
    }

    /**
     * Joins the ingredients' titles; an empty list gives empty.
     */
    public static String join(String separator, List<Ingredient> ingredients, String empty) {
        if (ingredients.isEmpty()) {
            return empty;
        }

        List<String> titles = new ArrayList<>(ingredients.size());
        for (int i = 0, size = ingredients.size(); i < size; i++) {
            titles.add(ingredients.get(i).getTitle());
        }

        return join(separator, titles);
    }

    /**
     * A Retrofit base URL: trimmed and ending in '/'. Null when empty or not an http(s) URL.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String result = url.trim();
        if (!result.endsWith("/")) {
            result += "/";
        }

        return HttpUrl.parse(result) != null ? result : null;
    }

    /**
     * "350 m" below a kilometre, else "1.2 km" in the default locale.
     */
    public static String formatMeters(float meters) {
        if (meters < 1000) {
            return String.format(Locale.getDefault(), "%d m", Math.round(meters));
        }

        return String.format(Locale.getDefault(), "%.1f km", meters / 1000);
    }
}
