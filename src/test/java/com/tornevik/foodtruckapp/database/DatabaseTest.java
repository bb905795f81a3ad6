/*
 * Fills the database the way the app does: it syncs countries, then today's and the week's trucks,
 * and stores an order with two articles. It then starts a new database session and compares every
 * stored row with what the app's own API handler parses from the same calls. Rows are compared
 * through rows(), which turns each entity into a sorted list of its public getter values, so
 * neither getter order nor row order matters.
 */
package com.tornevik.foodtruckapp.database;

import static java.util.Arrays.asList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.api.FoodtrucksApi;
import com.tornevik.foodtruckapp.api.FoodtrucksApiHandler;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.services.SyncService;
import com.tornevik.foodtruckapp.utils.DateUtils;
import com.tornevik.foodtruckapp.utils.OperatorUtils;
import com.tornevik.foodtruckapp.utils.StringUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

public class DatabaseTest extends AppTestBase {

    @Test
    public void readsBackWhatTheSyncAndAnOrderStoredAfterReopening() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The started services run after the country sync and again after the truck syncs. The
        // later checks read the Swedish country's URL from what the first round stored.
        SyncService.syncCountries(app);
        AppHost.runStartedServices();
        SyncService.syncToday(app);
        SyncService.syncWeek(app);
        AppHost.runStartedServices();
        Order order = new Order();
        order.setTruckId("se-t01");
        order.setDate(LocalDate.now().toString());
        order.setContactName("Anna");
        order.setContactPhone("070-123 45 67");
        order.setFetchTime("11:30");
        // The order is inserted first so that it carries its generated id when article() copies
        // that id into each article.
        app.getDatabase().insert(order);
        List<OrderArticle> articles = asList(article(order, "Burgare", "Stor", 2, 89.5f), article(order, "Shake", "Liten", 1, 39f));
        for (OrderArticle article : articles) {
            app.getDatabase().insertOrReplace(article);
        }

        Database database = reopen(app);

        // What the sync wrote: the same calls and answers, read by the app's own handler.
        FoodtrucksApiHandler handler = app.getFoodtrucksApiHandler();
        assertSameRows(handler.getCountries(app.getFoodtrucksApi().getWorldwideJsonCall()), database.getCountries());
        FoodtrucksApi sweden = app.newFoodtrucksApi(StringUtils.formatUrl(database.getCountry("se").getUrl()));
        List<Operator> operators = handler.getOperators(sweden.getOperatorsJsonCall());
        // The parsed operators get the country id the stored rows carry, because every getter
        // takes part in the comparison.
        OperatorUtils.applyCountryIds(operators, "se");
        assertSameRows(operators, database.getOperators("se"));

        String today = DateUtils.formatSimpleDate(ZonedDateTime.now());
        List<Truck> week = handler.getTrucks(sweden.getTrucksJsonCall("week", TimeZone.getDefault().getID()));
        TruckUtils.applyCountryIds(week, "se", "week");
        List<Truck> expected = new ArrayList<>(week);
        // Only trucks starting today are expected. The size check below proves the week's feed
        // also holds other days, so the date filter is really exercised.
        expected.removeIf(truck -> !truck.getStartDate().startsWith(today));
        List<Truck> stored = new ArrayList<>(database.getTrucksForDate(today));
        // Rows whose country is not "se" are dropped, so only the Swedish feed is compared.
        stored.removeIf(truck -> !"se".equals(truck.getCountryId()));
        assertTrue(expected.size() < week.size());
        assertSameRows(expected, stored);

        assertSameRows(asList(order), database.getOrders(false));
        assertSameRows(articles, database.getOrderArticles(order.getId()));
        // Deleting the order must also remove its articles from the reopened database.
        database.delete(order);
        assertTrue(database.getOrderArticles(order.getId()).isEmpty());
    }

    /** A new session as after a restart: rows come from the file, not from greenDAO's identity scope. */
    private static Database reopen(MainApplication app) throws Exception {
        // Clearing the cached field makes getDatabase() build a new instance. The name must match
        // MainApplication's private field, or getDeclaredField throws.
        Field field = MainApplication.class.getDeclaredField("database");
        field.setAccessible(true);
        field.set(app, null);
        return app.getDatabase();
    }

    private static OrderArticle article(Order order, String title, String size, int amount, float price) {
        OrderArticle article = new OrderArticle();
        // Every field gets a value derived from the title, so the two articles differ in each
        // compared getter.
        article.setOrderId(order.getId());
        article.setItemTitle(title);
        article.setItemSubtitle(title + " subtitle");
        article.setItemDescription(title + " description");
        article.setItemImageUrl("http://127.0.0.1/images/" + title + ".png");
        article.setIngredients("Ost,Sallad");
        article.setSizeDescription(size);
        article.setSizeSubline(size + " subline");
        article.setAmount(amount);
        article.setPrice(price);
        return article;
    }

    /** Every getter of every row, in any row order. */
    private static void assertSameRows(List<?> expected, List<?> actual) throws Exception {
        // An empty expected list would match an empty stored one and prove nothing.
        assertFalse(expected.isEmpty());
        assertEquals(rows(expected), rows(actual));
    }

    private static List<String> rows(List<?> entities) throws Exception {
        List<String> rows = new ArrayList<>();
        for (Object entity : entities) {
            List<String> values = new ArrayList<>();
            // getDeclaredMethods returns methods in no set order, hence the sort below. Each row
            // becomes one string such as "[getAmount=2, …, getIngredients=Ost,Sallad, …]".
            for (Method getter : entity.getClass().getDeclaredMethods()) {
                if (getter.getName().startsWith("get") && getter.getParameterCount() == 0 && Modifier.isPublic(getter.getModifiers())) {
                    values.add(getter.getName() + "=" + getter.invoke(entity));
                }
            }
            Collections.sort(values);
            rows.add(values.toString());
        }
        // Sorting the row strings makes the comparison ignore the order in which the database
        // returns rows.
        Collections.sort(rows);
        return rows;
    }
}
