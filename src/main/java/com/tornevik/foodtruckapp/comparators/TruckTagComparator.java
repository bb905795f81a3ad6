/*
 * Compares TruckTag values by their appended flag first. It then compares the strings their tagId
 * resources resolve to, using a Collator for the default locale.
 */
package com.tornevik.foodtruckapp.comparators;

import android.content.Context;

import com.tornevik.foodtruckapp.models.TruckTag;

import java.text.Collator;
import java.util.Comparator;

/**
 * Alphabetical by the tag's localised name; appended tags (FAVORITES) come after all others.
 */
public class TruckTagComparator implements Comparator<TruckTag> {
    private final Context context;
    private final Collator collator = Collator.getInstance();

    public TruckTagComparator(Context context) {
        this.context = context;
    }

    @Override
    public int compare(TruckTag a, TruckTag b) {
        // Tags whose flags differ never reach the name comparison.
        if (a.appended != b.appended) {
            return a.appended ? 1 : -1;
        }
        return collator.compare(context.getString(a.tagId), context.getString(b.tagId));
    }
}
