/*
 * Runs the app's data sync jobs on an IntentService worker thread. Static helpers put an action
 * string, and for operator detail an id extra, into an intent and start the service;
 * onHandleIntent routes each action to its handler. The country, today and week jobs set a static
 * isSyncing flag and post SyncEvent at their start and end. The today, week and cities jobs walk
 * the countries already stored. For each one they build an API client from that country's URL,
 * fetch a list, and in one transaction delete stored rows missing from it before inserting or
 * replacing the fetched ones. Progress and failures reach the UI only through EventBus events, so
 * the countries sync has to have stored countries before the other jobs fetch anything.
 */
package com.tornevik.foodtruckapp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.api.ApiException;
import com.tornevik.foodtruckapp.api.FoodtrucksApi;
import com.tornevik.foodtruckapp.api.FoodtrucksApiHandler;
import com.tornevik.foodtruckapp.dao.Country;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.dao.Menu;
import com.tornevik.foodtruckapp.dao.MenuItem;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.Size;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.CitiesSyncEvent;
import com.tornevik.foodtruckapp.events.ConnectionErrorEvent;
import com.tornevik.foodtruckapp.events.OperatorDetailSyncEvent;
import com.tornevik.foodtruckapp.events.SyncEvent;
import com.tornevik.foodtruckapp.events.SyncFinishedEvent;
import com.tornevik.foodtruckapp.utils.CityUtils;
import com.tornevik.foodtruckapp.utils.OperatorUtils;
import com.tornevik.foodtruckapp.utils.StringUtils;
import com.tornevik.foodtruckapp.utils.TruckEventUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * IntentService handles queued intents one at a time on a single background thread, so jobs
 * started by the helpers below run in order, never in parallel with each other.
 */
public class SyncService extends IntentService {
    private static final String TAG = "SyncService";

    private static final String ACTION_SYNC_COUNTRIES = "SYNC_COUNTRIES";
    private static final String ACTION_SYNC_TODAY = "SYNC_TODAY";
    private static final String ACTION_SYNC_WEEK = "SYNC_WEEK";
    private static final String ACTION_SYNC_OPERATOR_DETAIL = "SYNC_OPERATOR_DETAIL";
    private static final String ACTION_SYNC_CITIES = "SYNC_CITIES";

    private static final String KEY_OPERATOR_ID = "OPERATOR_ID";

    /**
     * Static and shared by the whole process. The countries, today and week jobs set it true at
     * their start and false at their end. The operator detail and cities jobs leave it untouched.
     */
    private static boolean isSyncing = false;

    /**
     * Fetches the country list from the worldwide endpoint. The today, week and cities jobs
     * iterate the stored countries, so until this has stored some, they fetch nothing.
     */
    public static void syncCountries(Context context) {
        final Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_SYNC_COUNTRIES);
        context.startService(intent);
    }

    public static void syncToday(Context context) {
        final Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_SYNC_TODAY);
        context.startService(intent);
    }

    public static void syncWeek(Context context) {
        final Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_SYNC_WEEK);
        context.startService(intent);
    }

    /**
     * The operator id travels as an intent extra. The operator must already be stored with a
     * country, or the job does nothing.
     */
    public static void syncOperatorDetail(Context context, String operatorId) {
        final Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_SYNC_OPERATOR_DETAIL);
        intent.putExtra(KEY_OPERATOR_ID, operatorId);
        context.startService(intent);
    }

    public static void syncCities(Context context) {
        final Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_SYNC_CITIES);
        context.startService(intent);
    }

    /**
     * SyncEvent is constructed with no arguments, so a listener calls this to learn whether the
     * event marks a start or an end.
     */
    public static boolean isSyncing() {
        return isSyncing;
    }

    public SyncService() {
        super("SyncService");
    }

    /**
     * The action must be non-null because switching on a null String throws; each static helper
     * sets one. An action matching no case is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        switch (intent.getAction()) {
            case ACTION_SYNC_COUNTRIES:
                onSyncCountries(intent);
                break;
            case ACTION_SYNC_TODAY:
                onSyncToday(intent);
                break;
            case ACTION_SYNC_WEEK:
                onSyncWeek(intent);
                break;
            case ACTION_SYNC_OPERATOR_DETAIL:
                onSyncOperatorDetail(intent);
                break;
            case ACTION_SYNC_CITIES:
                onSyncCities(intent);
                break;
        }
    }

    private void onSyncCountries(final Intent intent) {
        // The finally block clears the flag and posts SyncEvent even when the request fails, so
        // listeners always get an end event to match the start event. The intent parameter is not
        // read.
        try {
            isSyncing = true;
            EventBus.getDefault().post(new SyncEvent());

            final MainApplication app = (MainApplication) getApplicationContext();
            final FoodtrucksApi api = app.getFoodtrucksApi();
            final FoodtrucksApiHandler apiHandler = app.getFoodtrucksApiHandler();

            // Countries are only inserted or replaced. Unlike the other jobs, there is no delete
            // step, so countries missing from the response stay stored.
            List<Country> countries = apiHandler.getCountries(api.getWorldwideJsonCall());
            app.getDatabase().insertOrReplaceCountries(countries);

        } catch (ApiException e) {
            EventBus.getDefault().post(new ConnectionErrorEvent(e));
        } finally {
            isSyncing = false;
            EventBus.getDefault().post(new SyncEvent());
        }
    }

    /**
     * For each stored country it runs three requests in turn: operators, today's trucks and
     * today's events. Each has its own try, so a failed request posts ConnectionErrorEvent and the
     * next one still runs. After all countries, SyncFinishedEvent is posted, then the flag is
     * cleared and SyncEvent signals the end.
     */
    private void onSyncToday(final Intent intent) {
        isSyncing = true;
        EventBus.getDefault().post(new SyncEvent());

        final MainApplication app = (MainApplication) getApplicationContext();
        final Database database = app.getDatabase();
        final FoodtrucksApiHandler apiHandler = app.getFoodtrucksApiHandler();

        // The device's default zone id, for example "Europe/Berlin", is sent with every truck and
        // event request in this job.
        final String timezoneId = TimeZone.getDefault().getID();

        List<Country> countries = database.getCountries();


        for (int i = 0, countriesSize = countries.size(); i < countriesSize; i++) {
            final Country country = countries.get(i);
            final String countryId = country.getId();

            // When formatUrl yields null, the country is skipped without any error event.
            final String countryUrl = StringUtils.formatUrl(country.getUrl());

            if (countryUrl == null) {
                continue;
            }

            // A new API client is built per country, bound to that country's base URL, while the
            // parsing handler is shared across all countries.
            final FoodtrucksApi api = app.newFoodtrucksApi(countryUrl);

            try {
                final List<Operator> operators = apiHandler.getOperators(api.getOperatorsJsonCall());
                // The returned set is checked against stored operator ids inside the transaction
                // below to find operators that are no longer listed.
                final Set<String> ids = OperatorUtils.applyCountryIds(operators, countryId);

                // Deleting stale rows and inserting fetched ones run in one transaction. Example:
                // stored A and B, fetched B and C gives A deleted, B replaced and C inserted. A
                // failed request throws before this point, so stored operators stay as they were.
                database.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<Operator> oldOperators = database.getOperators(countryId);

                        for (Operator oldOperator : oldOperators) {
                            String id = oldOperator.getId();

                            if (!ids.contains(id)) {
                                database.delete(oldOperator);
                            }
                        }

                        database.insertOrReplaceOperators(operators);
                    }
                });
            } catch (ApiException e) {
                EventBus.getDefault().post(new ConnectionErrorEvent(e));
            }

            try {
                final List<Truck> trucks = apiHandler.getTrucks(api.getTrucksJsonCall("today", timezoneId));
                // The range string "today" is given both here and to the query that lists stored
                // trucks, so pruning compares only rows read for this country and range.
                final Set<String> ids = TruckUtils.applyCountryIds(trucks, countryId, "today");

                database.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<Truck> oldTrucks = database.getTrucks(countryId, "today");
                        for (Truck oldTruck : oldTrucks) {
                            String id = oldTruck.getId();

                            if (!ids.contains(id)) {
                                database.delete(oldTruck);
                            }
                        }

                        database.insertOrReplaceTrucks(trucks);
                    }
                });
            } catch (ApiException e) {
                EventBus.getDefault().post(new ConnectionErrorEvent(e));
            }

            try {
                final List<TruckEvent> events = apiHandler.getTruckEvents(api.getEventsJsonCall("today", timezoneId));
                // Events follow the same pattern as trucks, tagged with the country and the
                // "today" range before the stale ones are pruned.
                final Set<String> ids = TruckEventUtils.applyCountryCodes(events, countryId, "today");

                database.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<TruckEvent> oldEvents = database.getTruckEvents(countryId, "today");

                        for (TruckEvent oldEvent : oldEvents) {
                            String id = oldEvent.getId();

                            if (!ids.contains(id)) {
                                database.delete(oldEvent);
                            }
                        }

                        database.insertOrReplaceTruckEvents(events);
                    }
                });
            } catch (ApiException e) {
                EventBus.getDefault().post(new ConnectionErrorEvent(e));
            }

            // Called once per country with a usable URL. It inserts only on the first call,
            // because each later call finds the menu already stored and returns.
            insertPlaceholderMenus(database);

            // Icon sync is started once per country handled, after that country's rows are
            // written.
            IconSyncService.syncIcons(this);
        }

        // Posted even if every request failed, so listeners learn about failures only from
        // ConnectionErrorEvent.
        EventBus.getDefault().post(new SyncFinishedEvent());

        isSyncing = false;
        EventBus.getDefault().post(new SyncEvent());
    }

    /**
     * Mirrors the today job with the "week" range for trucks and events, but fetches no operators.
     */
    private void onSyncWeek(Intent intent) {
        isSyncing = true;
        EventBus.getDefault().post(new SyncEvent());

        final MainApplication app = (MainApplication) getApplicationContext();
        final Database database = app.getDatabase();
        final FoodtrucksApiHandler apiHandler = app.getFoodtrucksApiHandler();

        final String timezoneId = TimeZone.getDefault().getID();

        List<Country> countries = database.getCountries();

        for (int i = 0, countriesSize = countries.size(); i < countriesSize; i++) {
            final Country country = countries.get(i);
            final String countryId = country.getId();

            final String countryUrl = StringUtils.formatUrl(country.getUrl());

            if (countryUrl == null) {
                continue;
            }

            final FoodtrucksApi api = app.newFoodtrucksApi(countryUrl);

            try {
                final List<Truck> trucks = apiHandler.getTrucks(api.getTrucksJsonCall("week", timezoneId));
                final Set<String> ids = TruckUtils.applyCountryIds(trucks, countryId, "week");

                database.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<Truck> oldTrucks = database.getTrucks(countryId, "week");
                        for (Truck oldTruck : oldTrucks) {
                            String id = oldTruck.getId();

                            if (!ids.contains(id)) {
                                database.delete(oldTruck);
                            }
                        }

                        database.insertOrReplaceTrucks(trucks);
                    }
                });
            } catch (ApiException e) {
                EventBus.getDefault().post(new ConnectionErrorEvent(e));
            }

            try {
                final List<TruckEvent> events = apiHandler.getTruckEvents(api.getEventsJsonCall("week", timezoneId));
                final Set<String> ids = TruckEventUtils.applyCountryCodes(events, countryId, "week");

                database.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<TruckEvent> oldEvents = database.getTruckEvents(countryId, "week");

                        for (TruckEvent oldEvent : oldEvents) {
                            String id = oldEvent.getId();

                            if (!ids.contains(id)) {
                                database.delete(oldEvent);
                            }
                        }

                        database.insertOrReplaceTruckEvents(events);
                    }
                });
            } catch (ApiException e) {
                EventBus.getDefault().post(new ConnectionErrorEvent(e));
            }

            insertPlaceholderMenus(database);

            IconSyncService.syncIcons(this);
        }

        EventBus.getDefault().post(new SyncFinishedEvent());

        isSyncing = false;
        EventBus.getDefault().post(new SyncEvent());
    }

    /**
     * Unlike the bulk jobs, this one neither sets isSyncing nor posts SyncEvent. On success it
     * posts only OperatorDetailSyncEvent, and on a failed request ConnectionErrorEvent.
     */
    private void onSyncOperatorDetail(Intent intent) {
        final String operatorId = intent.getStringExtra(KEY_OPERATOR_ID);

        try {
            final MainApplication app = (MainApplication) getApplicationContext();
            final Database database = app.getDatabase();
            final Operator operator = database.getOperator(operatorId);

            String countryUrl = null;

            // The operator's stored country id picks the base URL; a missing operator skips the
            // country lookup.
            Country country = operator != null ? database.getCountry(operator.getCountryId()) : null;

            if (country != null) {
                countryUrl = StringUtils.formatUrl(country.getUrl());
            }

            // With no stored operator or country or no URL, the method returns without posting any
            // event, so nothing arrives for listeners waiting on this operator.
            if (countryUrl == null) {
                return;
            }

            final FoodtrucksApi api = app.newFoodtrucksApi(countryUrl);
            final FoodtrucksApiHandler apiHandler = app.getFoodtrucksApiHandler();

            // Only ApiException is caught, so the detail is stored and announced only after the
            // request succeeds.
            final OperatorDetail operatorDetail = apiHandler.getOperatorDetail(api.getOperatorJsonCall(operatorId));
            database.insertOrReplace(operatorDetail);

            EventBus.getDefault().post(new OperatorDetailSyncEvent(operatorDetail));
        } catch (ApiException e) {
            EventBus.getDefault().post(new ConnectionErrorEvent(e));
        }
    }

    /**
     * Cities are matched by name rather than id. A stored city of a country is deleted when its
     * name is absent from the fetched list. CitiesSyncEvent is posted once after all countries,
     * whatever requests failed, and isSyncing is not touched.
     */
    private void onSyncCities(Intent intent) {
        final MainApplication app = (MainApplication) getApplicationContext();
        final Database database = app.getDatabase();
        final FoodtrucksApiHandler apiHandler = app.getFoodtrucksApiHandler();

        List<Country> countries = database.getCountries();

        for (int i = 0, size = countries.size(); i < size; i++) {
            final Country country = countries.get(i);
            final String countryId = country.getId();
            final String countryUrl = StringUtils.formatUrl(country.getUrl());

            if (countryUrl == null) {
                continue;
            }

            final FoodtrucksApi api = app.newFoodtrucksApi(countryUrl);

            try {
                final List<HomeCity> cities = apiHandler.getCities(api.getCitiesJsonCall());
                // The returned names are compared with stored city names inside the transaction
                // below.
                final Set<String> names = CityUtils.applyCountryIds(cities, countryId);

                // As with the other jobs, a failed request throws before this transaction, leaving
                // that country's stored cities unchanged.
                database.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<HomeCity> oldCities = database.getHomeCities(countryId);
                        for (HomeCity oldCity : oldCities) {
                            String name = oldCity.getName();

                            if (!names.contains(name)) {
                                database.delete(oldCity);
                            }
                        }

                        database.insertOrReplaceHomeCities(cities);
                    }
                });
            } catch (ApiException e) {
                EventBus.getDefault().post(new ConnectionErrorEvent(e));
            }
        }

        EventBus.getDefault().post(new CitiesSyncEvent());
    }

    // Inserts a fixed sample menu for one operator if it has no menu yet.
    private void insertPlaceholderMenus(Database database) {
        // The emptiness check and every row inserted below are keyed off this one operator id.
        String operatorId = "3e37368532a310a72733f0ff058f7ee7";
        List<Menu> menus = database.getMenus(operatorId);

        if (!menus.isEmpty()) {
            return;
        }

        Menu menu = new Menu();
        menu.setId("menu1");
        menu.setOperatorId(operatorId);
        // The menu row goes in first so that its id can link the items below, which use setMenuId.
        database.insert(menu);

        MenuItem item1 = new MenuItem();
        item1.setId("item1");
        item1.setCategory("food");
        item1.setTitle("Chilie Cheeseburger");
        item1.setSubtitle("Doppelt Cheese & Jalape\u00f1os");
        item1.setDescription("Handmade Bun, Special Burger Sauce, Salat, Tomate, Zwiebel.");
        // Child rows link to their parent only by id: items point to the menu, and sizes and
        // ingredients point to their item.
        item1.setMenuId(menu.getId());
        database.insert(item1);

        Size size1 = new Size();
        size1.setId("size1");
        size1.setDescription("Klein");
        size1.setSubline("160 g Beef");
        size1.setPrice(6.40f);
        size1.setItemId(item1.getId());
        database.insert(size1);

        Size size2 = new Size();
        size2.setId("size2");
        size2.setDescription("Gross");
        size2.setSubline("300 g Beef");
        size2.setPrice(8.80f);
        size2.setItemId(item1.getId());
        database.insert(size2);

        Ingredient ingredient11 = new Ingredient();
        ingredient11.setId("ingredient1");
        // The first four ingredients are flagged included with price 0. The last five are not
        // included and carry a price.
        ingredient11.setIncluded(true);
        ingredient11.setTitle("Salat (Lollo)");
        ingredient11.setPrice(0);
        ingredient11.setItemId(item1.getId());
        database.insert(ingredient11);

        Ingredient ingredient12 = new Ingredient();
        ingredient12.setId("ingredient2");
        ingredient12.setIncluded(true);
        ingredient12.setTitle("Tomaten");
        ingredient12.setPrice(0);
        ingredient12.setItemId(item1.getId());
        database.insert(ingredient12);

        Ingredient ingredient13 = new Ingredient();
        ingredient13.setId("ingredient3");
        ingredient13.setIncluded(true);
        ingredient13.setTitle("Zwiebeln");
        ingredient13.setPrice(0);
        ingredient13.setItemId(item1.getId());
        database.insert(ingredient13);

        Ingredient ingredient14 = new Ingredient();
        ingredient14.setId("ingredient4");
        ingredient14.setIncluded(true);
        ingredient14.setTitle("Jalape\u00f1os");
        ingredient14.setPrice(0);
        ingredient14.setItemId(item1.getId());
        database.insert(ingredient14);

        Ingredient ingredient15 = new Ingredient();
        ingredient15.setId("ingredient5");
        ingredient15.setIncluded(false);
        ingredient15.setTitle("Cheese");
        ingredient15.setPrice(.50);
        ingredient15.setItemId(item1.getId());
        database.insert(ingredient15);

        Ingredient ingredient16 = new Ingredient();
        ingredient16.setId("ingredient6");
        ingredient16.setIncluded(false);
        ingredient16.setTitle("Bacon");
        ingredient16.setPrice(.70f);
        ingredient16.setItemId(item1.getId());
        database.insert(ingredient16);

        Ingredient ingredient17 = new Ingredient();
        ingredient17.setId("ingredient7");
        ingredient17.setIncluded(false);
        ingredient17.setTitle("Jalape\u00f1os");
        ingredient17.setPrice(.40f);
        ingredient17.setItemId(item1.getId());
        database.insert(ingredient17);

        Ingredient ingredient18 = new Ingredient();
        ingredient18.setId("ingredient8");
        ingredient18.setIncluded(false);
        ingredient18.setTitle("Baconjam");
        ingredient18.setPrice(1);
        ingredient18.setItemId(item1.getId());
        database.insert(ingredient18);

        Ingredient ingredient19 = new Ingredient();
        ingredient19.setId("ingredient9");
        ingredient19.setIncluded(false);
        ingredient19.setTitle("Ziegenfrischk\u00e4se");
        ingredient19.setPrice(1.50);
        ingredient19.setItemId(item1.getId());
        database.insert(ingredient19);

        MenuItem item2 = new MenuItem();
        item2.setId("item2");
        item2.setCategory("food");
        item2.setTitle("Deep fried Potato Chips");
        item2.setSubtitle("Handmade");
        item2.setDescription("Mit Koriander-Limetten-Creme oder BBQ-Creme.");
        item2.setMenuId(menu.getId());
        database.insert(item2);

        // The sizes of the second item set no subline, unlike those of the first item.
        Size size3 = new Size();
        size3.setId("size3");
        size3.setDescription("Beilage");
        size3.setPrice(2.00f);
        size3.setItemId(item2.getId());
        database.insert(size3);

        Size size4 = new Size();
        size4.setId("size4");
        size4.setDescription("Portion");
        size4.setPrice(3.00f);
        size4.setItemId(item2.getId());
        database.insert(size4);
    }
}
