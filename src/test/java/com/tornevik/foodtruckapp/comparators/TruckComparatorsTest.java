/*
 * Sorts trucks by the user's distance with TruckDistanceComparator, and tags with
 * TruckTagComparator, which reads the shown names through the application context, then checks the
 * resulting order.
 */
package com.tornevik.foodtruckapp.comparators;

import static java.util.Arrays.asList;

import static org.junit.Assert.assertEquals;

import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.models.TruckTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The orders SearchLoader sorts the search list and the tag panel in. */
public class TruckComparatorsTest extends AppTestBase {

    @Test
    public void trucksNearestFirstEvenWithinAMetre() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // near and nearest differ by half a metre. A comparison on whole metres would see 70 for
        // both, and the stable sort would then leave near ahead of nearest as given.
        TruckItem far = item(1200f), near = item(70.7f), nearest = item(70.2f), middle = item(350f);
        List<TruckItem> trucks = new ArrayList<>(asList(far, near, middle, nearest));

        Collections.sort(trucks, new TruckDistanceComparator(app.getPreferences()));

        assertEquals(asList(nearest, near, middle, far), trucks);
    }

    @Test
    public void tagsByTheirShownNameWithFavouritesLast() {
        List<TruckTag> tags = new ArrayList<>(asList(TruckTag.values()));
        // Reversing the declared order makes sure the sort, not the enum order, produces the
        // result.
        Collections.reverse(tags);

        Collections.sort(tags, new TruckTagComparator(RuntimeEnvironment.getApplication()));

        // Alphabetical by shown name, except FAVORITES, which goes last.
        assertEquals(asList(TruckTag.ASIAN, TruckTag.BBQ_GRILL, TruckTag.BEVERAGES_COFFEE, TruckTag.BURGER_SANDWICHES,
                TruckTag.FISH, TruckTag.ITALIAN, TruckTag.LOCAL_STUFF, TruckTag.MEXICAN, TruckTag.POTATOES,
                TruckTag.SALADS, TruckTag.SAUSAGES, TruckTag.SOUPS, TruckTag.SWEETS, TruckTag.VEGAN,
                TruckTag.VEGERATIAN, TruckTag.FAVORITES), tags);
    }

    private static TruckItem item(float userDistance) {
        return new TruckItem(null, null, null, null, userDistance);
    }
}
