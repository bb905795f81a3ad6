/*
 * Sets an ImageView's image tint through ImageViewCompat, either to one fixed colour or to a
 * colour state list loaded from resources.
 */
package com.tornevik.foodtruckapp.utils;

import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.widget.ImageView;

public final class TintUtils {

    private TintUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    public static void tint(ImageView view, @ColorInt int color) {
        // A single-colour list applies the same tint in every view state.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }

    /**
     * Tints with a colour state list resource, so the tint follows the view's state (activated,
     * selected...).
     */
    public static void setColorTintList(ImageView view, @ColorRes int colorId) {
        // AppCompatResources resolves the list with the view's own context, so the view's theme is
        // used to resolve it.
        ImageViewCompat.setImageTintList(view, AppCompatResources.getColorStateList(view.getContext(), colorId));
    }
}
