/*
 * Runs SearchFilter over a fixed list of two trucks, a divider and two operator items and checks
 * what it publishes for a text, day and tag selection. Trucks are kept by day, text and tags,
 * operator items by text and tags alone, and the divider is dropped when no truck is left.
 */
package com.tornevik.foodtruckapp.utils;

import static java.util.Arrays.asList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.models.OperatorItem;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.models.TruckTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.threeten.bp.LocalDate;

/** The search list as SearchLoader builds it: trucks, one divider, operators. */
public class SearchFilterTest extends AppTestBase {

    private static final LocalDate DAY = LocalDate.of(2024, 5, 17);

    /**
     * One favourite status is shared by the Burgare truck and operator item; the Korv operator
     * item has no status.
     */
    private final OperatorStatus favourite = status(true);
    private final Operator burgers = operator("Burgare & Vänner", "B&V", "Burgare, pommes & shakes", "burgerSandwiches,vegetarian");
    private final Operator sausages = operator("Korvkiosken", "Korv", "Varmkorv", "sausages");
    /**
     * 23:30 at -04:00 is the 17th in the text's offset but the 18th in UTC; matching DAY shows the
     * day is read in the text's own offset.
     */
    private final TruckItem burgersToday = truck(burgers, favourite, "2024-05-17T23:30:00-04:00");
    private final TruckItem sausagesTomorrow = truck(sausages, status(false), "2024-05-18T11:00:00+02:00");
    /**
     * A plain Object equals only itself, so the assertions check that this very divider is passed
     * on.
     */
    private final Object divider = new Object();
    private final OperatorItem burgersItem = new OperatorItem(burgers, null, favourite);
    private final OperatorItem sausagesItem = new OperatorItem(sausages, null, null);
    private final List<Object> items = asList(burgersToday, sausagesTomorrow, divider, burgersItem, sausagesItem);

    @Test
    public void keepsTrucksOfTheDayAndMatchingTextWithTheDividerOnlyBetweenBoth() throws Exception {
        assertEquals(asList(burgersToday, divider, burgersItem, sausagesItem), filter("", DAY));
        // Text is trimmed and matched ignoring case, here against the offer; "b&v" below matches
        // the short name and "kiosk" part of the long name.
        assertEquals(asList(burgersToday, divider, burgersItem), filter(" POMMES ", null));
        assertEquals(asList(burgersToday, divider, burgersItem), filter("b&v", null));
        assertEquals(asList(sausagesTomorrow, divider, sausagesItem), filter("kiosk", null));
        // No truck for "kiosk" runs on DAY, so the divider goes too.
        assertEquals(asList(sausagesItem), filter("kiosk", DAY));
        assertEquals(Collections.emptyList(), filter("pizza", null));
    }

    @Test
    public void keepsOnlyItemsWithEverySelectedTagFavouritesByStatus() throws Exception {
        assertEquals(asList(burgersToday, divider, burgersItem), filter("", null, TruckTag.VEGERATIAN));
        // Favourites are judged by the status object, and a null status counts as not favourite.
        assertEquals(asList(burgersToday, divider, burgersItem), filter("", null, TruckTag.FAVORITES));
        assertEquals(asList(sausagesTomorrow, divider, sausagesItem), filter("", null, TruckTag.SAUSAGES));
        // Every selected tag must match: no item is both sausages and a favourite.
        assertEquals(Collections.emptyList(), filter("", null, TruckTag.SAUSAGES, TruckTag.FAVORITES));
    }

    /** Filters off the main thread as the search screen does and waits for the published result. */
    private List<Object> filter(String text, LocalDate date, TruckTag... tags) throws Exception {
        final List<List<Object>> published = new ArrayList<>();
        SearchFilter filter = new SearchFilter();
        filter.setListener((f, filtered) -> published.add(filtered));
        filter.filter(text, items, date, asList(tags));
        // Polls up to 500 times 10 ms, about 5 s, idling the main looper so the result can be
        // delivered; if none arrives, get(0) fails with an IndexOutOfBoundsException.
        for (int i = 0; published.isEmpty() && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return published.get(0);
    }

    private static Operator operator(String name, String nameShort, String offer, String tags) {
        Operator operator = new Operator();
        operator.setName(name);
        operator.setNameShort(nameShort);
        operator.setOffer(offer);
        operator.setTags(tags);
        return operator;
    }

    private static OperatorStatus status(boolean favorited) {
        OperatorStatus status = new OperatorStatus();
        status.setFavorited(favorited);
        return status;
    }

    private static TruckItem truck(Operator operator, OperatorStatus status, String startDate) {
        Truck truck = new Truck();
        truck.setStartDate(startDate);
        return new TruckItem(truck, operator, null, status);
    }
}
