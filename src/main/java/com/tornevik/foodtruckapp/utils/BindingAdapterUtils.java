/*
 * Static data-binding adapters that let layout XML set a view's visibility, load a remote image
 * with Glide, and tint an image view's background from a colour string parsed by ColorUtils.
 */
package com.tornevik.foodtruckapp.utils;

import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class BindingAdapterUtils {

    private BindingAdapterUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    @BindingAdapter("visible")
    public static void setVisibility(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the image at url; placeholder and error are drawables shown meanwhile and on failure,
     * 0 for none.
     */
    @BindingAdapter({"imageUrl", "placeholder", "error"})
    public static void setImageUrl(ImageView view, String url, @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(view.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(view);
    }

    @BindingAdapter("backgroundTint")
    public static void setBackgroundTint(ImageView view, String color) {
        // A null or unparseable colour string tints the background black, since
        // ColorUtils.parseColor falls back to black.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ColorUtils.parseColor(color)));
    }
}
