/*
 * Food filter tags, each pairing a string identifier with an icon drawable, a label string
 * resource and an appended flag. FAVORITES is the only tag whose appended flag is true; every
 * other tag passes false.
 */
package com.tornevik.foodtruckapp.models;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.tornevik.foodtruckapp.R;

public enum TruckTag {

    ASIAN("asian", R.drawable.ic_filter_asian, R.string.filter_asian, false),
    BBQ_GRILL("bbqGrill", R.drawable.ic_filter_bbq_grill, R.string.filter_bbq_grill, false),
    BEVERAGES_COFFEE("beveragesCoffee", R.drawable.ic_filter_beverages_coffee, R.string.filter_beverages_coffee, false),
    BURGER_SANDWICHES("burgerSandwiches", R.drawable.ic_filter_burger_sandwiches, R.string.filter_burger_sandwiches, false),
    FAVORITES("favorites", R.drawable.ic_filter_favorites, R.string.filter_favorites, true),
    FISH("fish", R.drawable.ic_filter_fish, R.string.filter_fish, false),
    ITALIAN("italian", R.drawable.ic_filter_italian, R.string.filter_italian, false),
    LOCAL_STUFF("localStuff", R.drawable.ic_filter_local_stuff, R.string.filter_local_stuff, false),
    MEXICAN("mexican", R.drawable.ic_filter_mexican, R.string.filter_mexican, false),
    POTATOES("potatoes", R.drawable.ic_filter_potatoes, R.string.filter_potatoes, false),
    SALADS("salads", R.drawable.ic_filter_salads, R.string.filter_salads, false),
    SAUSAGES("sausages", R.drawable.ic_filter_sausages, R.string.filter_sausages, false),
    SOUPS("soups", R.drawable.ic_filter_soups, R.string.filter_soups, false),
    SWEETS("sweets", R.drawable.ic_filter_sweets, R.string.filter_sweets, false),
    VEGAN("vegan", R.drawable.ic_filter_vegan, R.string.filter_vegan, false),
    VEGERATIAN("vegetarian", R.drawable.ic_filter_vegetarian, R.string.filter_vegetarian, false);

    /**
     * Camel-case key for the tag, for example "bbqGrill" for BBQ_GRILL; it differs from the
     * constant name, so a key compared against name() would not match.
     */
    public final String identifier;

    @DrawableRes
    public final int drawableId;

    /**
     * String resource for the tag's label, paired with drawableId as its icon.
     */
    @StringRes
    public final int tagId;

    public final boolean appended;


    TruckTag(String identifier, @DrawableRes int drawableId, @StringRes int tagId, boolean appended) {
        this.identifier = identifier;
        this.drawableId = drawableId;
        this.tagId = tagId;
        this.appended = appended;
    }

}
