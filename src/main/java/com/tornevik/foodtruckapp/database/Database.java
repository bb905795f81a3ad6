/*
 * Wraps one DAO session and gives typed access to the app's tables: single-row loads by key,
 * filtered or sorted list queries, a count, plain inserts, insert-or-replace writes and deletes.
 * Every method runs synchronously on the caller's thread through the shared session, except
 * insertOrReplaceAsync, which hands its write to the injected executor. Multi-step work can be
 * grouped with runInTx or callInTx so it commits as one transaction. Order rows own OrderArticle
 * rows linked by OrderId, and delete(Order) removes those articles before the order itself.
 */
package com.tornevik.foodtruckapp.database;

import com.tornevik.foodtruckapp.dao.Country;
import com.tornevik.foodtruckapp.dao.DaoSession;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.dao.HomeCityDao;
import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.dao.IngredientDao;
import com.tornevik.foodtruckapp.dao.Menu;
import com.tornevik.foodtruckapp.dao.MenuDao;
import com.tornevik.foodtruckapp.dao.MenuItem;
import com.tornevik.foodtruckapp.dao.MenuItemDao;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDao;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.OrderArticleDao;
import com.tornevik.foodtruckapp.dao.OrderDao;
import com.tornevik.foodtruckapp.dao.Size;
import com.tornevik.foodtruckapp.dao.SizeDao;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckDao;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.dao.TruckEventDao;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Database {

    /**
     * Every DAO used below comes from this one session, so all reads and writes go through the
     * same session.
     */
    private final DaoSession session;
    /**
     * Used only by insertOrReplaceAsync; every other method ignores it.
     */
    private final Executor executor;

    public Database(DaoSession session, Executor executor) {
        this.session = session;
        this.executor = executor;
    }

    /**
     * Runs the block inside one session transaction, so the writes it makes commit or roll back
     * together.
     */
    public void runInTx(Runnable runnable) {
        session.runInTx(runnable);
    }

    /**
     * Same as runInTx, but returns the callable's value and lets a checked exception from it reach
     * the caller.
     */
    public <V> V callInTx(Callable<V> callable) throws Exception {
        return session.callInTx(callable);
    }

    /**
     * Variant for callers that want no checked exception in their own signature; the session
     * decides how a failure surfaces.
     */
    public <V> V callInTxNoException(Callable<V> callable) {
        return session.callInTxNoException(callable);
    }

    public Country getCountry(String id) {
        return session.getCountryDao().load(id);
    }

    public Operator getOperator(String id) {
        return session.getOperatorDao().load(id);
    }

    public OperatorDetail getOperatorDetail(String id) {
        return session.getOperatorDetailDao().load(id);
    }

    public OperatorStatus getOperatorStatus(String id) {
        return session.getOperatorStatusDao().load(id);
    }

    public Truck getTruck(String id) {
        return session.getTruckDao().load(id);
    }

    public TruckEvent getTruckEvent(String id) {
        return session.getTruckEventDao().load(id);
    }

    public List<Country> getCountries() {
        return session.getCountryDao().loadAll();
    }

    public List<Operator> getOperators() {
        return session.getOperatorDao().loadAll();
    }

    /**
     * Returns operators whose CountryId equals the argument; the overload with no argument loads
     * every operator.
     */
    public List<Operator> getOperators(String countryId) {
        return session.getOperatorDao()
                .queryBuilder()
                .where(OperatorDao.Properties.CountryId.eq(countryId))
                .list();
    }

    public List<Truck> getTrucks() {
        return session.getTruckDao().loadAll();
    }

    /**
     * Chained where calls are ANDed, so a truck must match both country and tag to be returned.
     */
    public List<Truck> getTrucks(String countryId, String tag) {
        return session.getTruckDao()
                .queryBuilder()
                .where(TruckDao.Properties.CountryId.eq(countryId))
                .where(TruckDao.Properties.Tag.eq(tag))
                .list();
    }

    /**
     * Substring match: the date is wrapped in % wildcards for LIKE, so any StartDate text
     * containing it matches, and a % or _ inside the argument also acts as a wildcard.
     */
    public List<Truck> getTrucksForDate(String date) {
        return session.getTruckDao()
                .queryBuilder()
                .where(TruckDao.Properties.StartDate.like("%" + date + "%"))
                .list();
    }

    public List<Truck> getTrucks(String operatorId) {
        return session.getTruckDao()
                .queryBuilder()
                .where(TruckDao.Properties.OperatorId.eq(operatorId))
                .list();
    }

    public List<Ingredient> getIngredients() {
        return session.getIngredientDao().loadAll();
    }

    public List<Ingredient> getIngredients(String itemId) {
        return session.getIngredientDao()
                .queryBuilder()
                .where(IngredientDao.Properties.ItemId.eq(itemId))
                .list();
    }

    public List<Menu> getMenus(String operatorId) {
        return session.getMenuDao()
                .queryBuilder()
                .where(MenuDao.Properties.OperatorId.eq(operatorId))
                .list();
    }

    public List<MenuItem> getMenuItems() {
        return session.getMenuItemDao().loadAll();
    }

    /**
     * Together with getMenus, getSizes and getIngredients, this walks the menu tree one level at a
     * time by parent id.
     */
    public List<MenuItem> getMenuItems(String menuId) {
        return session.getMenuItemDao()
                .queryBuilder()
                .where(MenuItemDao.Properties.MenuId.eq(menuId))
                .list();

    }

    public List<Size> getSizes(String itemId) {
        return session.getSizeDao()
                .queryBuilder()
                .where(SizeDao.Properties.ItemId.eq(itemId))
                .list();
    }

    /**
     * Orders use a numeric key, unlike the String ids of the other entities.
     */
    public Order getOrder(long id) {
        return session.getOrderDao().load(id);
    }

    public List<Order> getOrders() {
        return session.getOrderDao().loadAll();
    }

    /**
     * unique() returns one entity rather than a list, so the combination of order, ingredients
     * text and size text is expected to match at most one row.
     */
    public OrderArticle getOrderArticle(String ingredients, String sizeDescription, long orderId) {
        return session.getOrderArticleDao()
                .queryBuilder()
                .where(OrderArticleDao.Properties.OrderId.eq(orderId))
                .where(OrderArticleDao.Properties.Ingredients.eq(ingredients))
                .where(OrderArticleDao.Properties.SizeDescription.eq(sizeDescription))
                .unique();
    }

    public List<OrderArticle> getOrderArticles(long orderId) {
        return session.getOrderArticleDao()
                .queryBuilder()
                .where(OrderArticleDao.Properties.OrderId.eq(orderId))
                .list();
    }

    /**
     * Counts the rows with Finished false without loading them; getOrders(false) returns the same
     * rows as entities.
     */
    public long countUnfinishedOrders() {
        return session.getOrderDao()
                .queryBuilder()
                .where(OrderDao.Properties.Finished.eq(false))
                .count();
    }

    /**
     * Both conditions apply, so only the open orders of that truck come back; despite the singular
     * name, the result is a list.
     */
    public List<Order> getUnfinishedOrderForTruck(String truckId) {
        return session.getOrderDao()
                .queryBuilder()
                .where(OrderDao.Properties.Finished.eq(false))
                .where(OrderDao.Properties.TruckId.eq(truckId))
                .list();
    }

    public List<Order> getOrders(boolean finished) {
        return session.getOrderDao()
                .queryBuilder()
                .where(OrderDao.Properties.Finished.eq(finished))
                .list();
    }

    public HomeCity getHomeCity(String id) {
        return session.getHomeCityDao().load(id);
    }

    /**
     * The query has no condition, so the result holds every home city, as loadAll would.
     */
    public List<HomeCity> getHomeCities() {
        return session.getHomeCityDao()
                .queryBuilder()
                .list();
    }

    public List<HomeCity> getHomeCities(String countryId) {
        return session.getHomeCityDao()
                .queryBuilder()
                .where(HomeCityDao.Properties.CountryId.eq(countryId))
                .list();
    }

    /**
     * Same filter as getHomeCities(countryId), plus ascending order by Name; the unsorted overload
     * leaves the row order to the database.
     */
    public List<HomeCity> getHomeCitiesSorted(String countryId) {
        return session.getHomeCityDao()
                .queryBuilder()
                .where(HomeCityDao.Properties.CountryId.eq(countryId))
                .orderAsc(HomeCityDao.Properties.Name)
                .list();
    }

    /**
     * Plain insert: if a row with the same primary key already exists, the insert fails, unlike
     * the insertOrReplace methods further down.
     */
    public void insert(Menu menu) {
        session.getMenuDao().insert(menu);
    }

    public void insert(MenuItem item) {
        session.getMenuItemDao().insert(item);
    }

    public void insert(Size size) {
        session.getSizeDao().insert(size);
    }

    public void insert(Ingredient ingredient) {
        session.getIngredientDao().insert(ingredient);
    }

    public void insert(Order order) {
        session.getOrderDao().insert(order);
    }

    /**
     * Inserts the whole batch in one transaction, so if any order fails, none of them is written.
     */
    public void insertOrders(Iterable<Order> orders) {
        session.getOrderDao().insertInTx(orders);
    }

    public List<TruckEvent> getTruckEvents() {
        return session.getTruckEventDao().loadAll();
    }

    public List<TruckEvent> getTruckEvents(String countryId, String tag) {
        return session.getTruckEventDao()
                .queryBuilder()
                .where(TruckEventDao.Properties.CountryId.eq(countryId))
                .where(TruckEventDao.Properties.Tag.eq(tag))
                .list();
    }

    /**
     * Clears only the truck table; truck events, operators and orders stay as they are.
     */
    public void deleteAllTrucks() {
        session.getTruckDao().deleteAll();
    }

    /**
     * Writes the batch in one transaction: a row with a matching primary key is overwritten, and
     * any other row is added; the other batch methods below work the same way.
     */
    public void insertOrReplaceCountries(Iterable<Country> countries) {
        session.getCountryDao().insertOrReplaceInTx(countries);
    }

    public void insertOrReplaceOperators(Iterable<Operator> operators) {
        session.getOperatorDao().insertOrReplaceInTx(operators);
    }

    public void insertOrReplaceTrucks(Iterable<Truck> trucks) {
        session.getTruckDao().insertOrReplaceInTx(trucks);
    }

    public void insertOrReplaceTruckEvents(Iterable<TruckEvent> truckEvents) {
        session.getTruckEventDao().insertOrReplaceInTx(truckEvents);
    }

    public void insertOrReplaceHomeCities(Iterable<HomeCity> homeCities) {
        session.getHomeCityDao().insertOrReplaceInTx(homeCities);
    }

    public void insertOrReplace(Operator operator) {
        session.getOperatorDao().insertOrReplace(operator);
    }

    public void insertOrReplace(OperatorDetail operatorDetail) {
        session.getOperatorDetailDao().insertOrReplace(operatorDetail);
    }

    /**
     * Returns before the write happens. The row is written later on the executor's thread, so a
     * getOperatorStatus right after this call may still see the old row. The status reference is
     * captured as is, so any change to it before the executor runs also changes what gets written.
     */
    public void insertOrReplaceAsync(final OperatorStatus status) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                session.getOperatorStatusDao().insertOrReplace(status);
            }
        });
    }

    public void insertOrReplace(Ingredient ingredient) {
        session.getIngredientDao().insertOrReplace(ingredient);
    }

    public void insertOrReplace(Menu menu) {
        session.getMenuDao().insertOrReplace(menu);
    }

    public void insertOrReplace(MenuItem menuItem) {
        session.getMenuItemDao().insertOrReplace(menuItem);
    }

    public void insertOrReplace(Order order) {
        session.getOrderDao().insertOrReplace(order);
    }

    public void delete(Operator operator) {
        session.getOperatorDao().delete(operator);
    }

    public void delete(Truck truck) {
        session.getTruckDao().delete(truck);
    }

    public void delete(TruckEvent event) {
        session.getTruckEventDao().delete(event);
    }

    public void delete(HomeCity homeCity) {
        session.getHomeCityDao().delete(homeCity);
    }

    /**
     * Removes the order's articles with one bulk delete keyed by OrderId, then deletes the order
     * row. The bulk delete leaves already loaded OrderArticle objects attached to the session. The
     * two steps are not in a transaction here; wrapping the call in runInTx makes them land
     * together.
     */
    public void delete(Order order) {
        // Delete OrderArticles
        session.getOrderArticleDao()
                .queryBuilder()
                .where(OrderArticleDao.Properties.OrderId.eq(order.getId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        // Delete Order
        session.getOrderDao().delete(order);
    }

    public void insertOrReplace(OrderArticle article) {
        session.getOrderArticleDao().insertOrReplace(article);
    }

    /**
     * Deletes by Id through a bulk query instead of the DAO's entity delete, so a copy of this
     * article that is already loaded stays attached to the session.
     */
    public void delete(OrderArticle article) {
        session.getOrderArticleDao()
                .queryBuilder()
                .where(OrderArticleDao.Properties.Id.eq(article.getId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Writes the order's current fields over the row with its primary key; unlike insertOrReplace,
     * it does not create a missing row.
     */
    public void update(Order order) {
        session.getOrderDao().update(order);
    }

}
