/*
 * Checks three orderings the cart relies on, using hand-built entities: IngredientsComparator by
 * title then id, OrderItemComparator grouping items by their truck's day in both directions, and
 * CurrencyUtils.format on float arithmetic. Each sorting test sorts a copy, so the fixed input
 * lists can be reused.
 */
package com.tornevik.foodtruckapp.comparators;

import static org.junit.Assert.assertEquals;

import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.models.OrderItem;
import com.tornevik.foodtruckapp.utils.CurrencyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The orders the cart rests on: an article's ingredient key, the cart's date groups, and price text. */
public class OrderComparatorsTest {

    @Test
    public void ingredientsSortByTitleThenIdWhateverTheOrderTheyWereTapped() {
        Ingredient zwiebeln = ingredient("ingredient3", "Zwiebeln");
        Ingredient cheese = ingredient("ingredient5", "Cheese");
        Ingredient extraJalapenos = ingredient("ingredient7", "Jalapeños");
        Ingredient jalapenos = ingredient("ingredient4", "Jalapeños");
        // Equal titles fall back to the id: "ingredient4" sorts before "ingredient7", so jalapenos
        // comes before extraJalapenos.
        List<Ingredient> expected = Arrays.asList(cheese, jalapenos, extraJalapenos, zwiebeln);

        // Two different tap orders must give the same result, so the outcome cannot depend on the
        // input order.
        for (List<Ingredient> tapped : Arrays.asList(Arrays.asList(zwiebeln, extraJalapenos, cheese, jalapenos),
                Arrays.asList(jalapenos, zwiebeln, cheese, extraJalapenos))) {
            List<Ingredient> sorted = new ArrayList<>(tapped);
            Collections.sort(sorted, new IngredientsComparator());
            assertEquals(expected, sorted);
        }
    }

    @Test
    public void orderItemsGroupByTruckDateSoonestFirstWhenOpenNewestFirstInHistoryWithoutTruckLast() {
        OrderItem tomorrowNoon = item("2026-05-18T12:00:00+02:00");
        OrderItem today = item("2026-05-17T11:00:00+02:00");
        // Without a truck there is no date, and this item ends last in both directions.
        OrderItem noTruck = new OrderItem(null, null, null, 1, 1f);
        OrderItem tomorrowMorning = item("2026-05-18T09:00:00+02:00");
        List<OrderItem> items = Arrays.asList(tomorrowNoon, noTruck, today, tomorrowMorning);

        List<OrderItem> open = new ArrayList<>(items);
        Collections.sort(open, new OrderItemComparator(true));
        // Items group by day, not by hour. tomorrowMorning is earlier than tomorrowNoon yet stays
        // after it, because Collections.sort is stable and keeps the input order within one day.
        assertEquals(Arrays.asList(today, tomorrowNoon, tomorrowMorning, noTruck), open);

        List<OrderItem> history = new ArrayList<>(items);
        Collections.sort(history, new OrderItemComparator(false));
        // In history the later day comes first, still noon before morning as given, then today,
        // then the item without a truck.
        assertEquals(Arrays.asList(tomorrowNoon, tomorrowMorning, today, noTruck), history);
    }

    @Test
    public void pricesOfFloatSumsShowAsEurosWithTwoDecimals() {
        // The float sum 6.4f + 0.7f is not exactly 7.1 but must still round to two decimals. The
        // character before € is a no-break space.
        assertEquals("7,10\u00a0€", CurrencyUtils.format(6.4f + 0.7f));
        assertEquals("26,40\u00a0€", CurrencyUtils.format(8.8f * 3));
        assertEquals("0,00\u00a0€", CurrencyUtils.format(0));
    }

    private static Ingredient ingredient(String id, String title) {
        Ingredient ingredient = new Ingredient();
        ingredient.setId(id);
        ingredient.setTitle(title);
        return ingredient;
    }

    private static OrderItem item(String startDate) {
        Truck truck = new Truck();
        truck.setStartDate(startDate);
        return new OrderItem(null, truck, null, 1, 1f);
    }
}
