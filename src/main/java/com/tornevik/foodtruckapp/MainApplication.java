/*
 * Acts as a lazily built service registry for the whole app. Each get method creates its object on
 * first call, stores it in a field and returns that same instance afterwards, while each new
 * method builds a fresh object on every call. Getters fetch their own dependencies through other
 * getters, so the parsers share one ObjectMapper and the API handlers share one parser. onCreate
 * starts push messaging, installs the default EventBus, loads time zone data, sets the default
 * font and registers with the lifecycle manager, and onTerminate unregisters it. There are two
 * HTTP clients: one with 120-second timeouts and a Basic Authorization header for the vendor APIs
 * and directions, and one with 5-second timeouts for the studio API; both add a User-Agent
 * interceptor.
 */
package com.tornevik.foodtruckapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.tornevik.foodtruckapp.analytics.Analytics;
import com.tornevik.foodtruckapp.api.TornevikApi;
import com.tornevik.foodtruckapp.api.TornevikApiHandler;
import com.tornevik.foodtruckapp.api.FoodtrucksApi;
import com.tornevik.foodtruckapp.api.FoodtrucksApiHandler;
import com.tornevik.foodtruckapp.api.UserAgentInterceptor;
import com.tornevik.foodtruckapp.dao.DaoMaster;
import com.tornevik.foodtruckapp.dao.DaoSession;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.DatabaseDevOpenHelper;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.init.InitProvider;
import com.tornevik.foodtruckapp.json.JacksonGenerator;
import com.tornevik.foodtruckapp.json.JacksonParser;
import com.tornevik.foodtruckapp.managers.ClusterItemManager;
import com.tornevik.foodtruckapp.managers.DatesManager;
import com.tornevik.foodtruckapp.managers.DirectionsManager;
import com.tornevik.foodtruckapp.managers.GatheringManager;
import com.tornevik.foodtruckapp.managers.GoogleDriveManager;
import com.tornevik.foodtruckapp.managers.IconCache;
import com.tornevik.foodtruckapp.managers.LifecycleManager;
import com.tornevik.foodtruckapp.managers.Locator;
import com.tornevik.foodtruckapp.managers.MapIconGenerator;
import com.tornevik.foodtruckapp.managers.NearbyTrucksManager;
import com.tornevik.foodtruckapp.managers.Notificator;
import com.tornevik.foodtruckapp.managers.OrdersManager;
import com.tornevik.foodtruckapp.managers.TruckManager;
import com.tornevik.foodtruckapp.maps.TruckEventDistanceFilter;
import com.tornevik.foodtruckapp.utils.SystemUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MainApplication extends Application {

    private Database database;
    private Preferences preferences;
    private TruckManager truckManager;
    private Analytics analytics;
    private OkHttpClient okHttpClient;
    private FoodtrucksApi foodtrucksApi;
    private OkHttpClient tornevikOkHttpClient;
    private TornevikApi tornevikApi;
    private OrdersManager ordersManager;
    private DatesManager datesManager;
    private IconCache iconCache;
    private Locator locator;
    private FoodtrucksApiHandler foodtrucksApiHandler;
    private GoogleDriveManager googleDriveManager;
    private TornevikApiHandler tornevikApiHandler;
    private LifecycleManager lifecycleManager;
    private Notificator notificator;
    private DirectionsManager directionsManager;
    private GatheringManager gatheringManager;
    private TruckEventDistanceFilter truckEventDistanceFilter;
    private ObjectMapper objectMapper;
    private JacksonParser jacksonParser;
    private JacksonGenerator jacksonGenerator;
    private Tracker tracker;
    private GoogleAnalytics googleAnalytics;
    private FoodtrucksApi foodtrucksApiNews;

    @Override
    public void onCreate() {
        super.onCreate();

        // Starts the OneSignal push SDK with its default settings, ahead of all other setup in
        // this method.
        OneSignal.startInit(this).init();

        // Must run before anything calls EventBus.getDefault(), because installDefaultEventBus
        // throws if a default bus already exists.
        initEventBus();

        // ThreeTenABP needs this time zone data loaded before any zoned date or time is built.
        AndroidThreeTen.init(this);

        // Sets the font used for views inflated through Calligraphy's context wrapper; the
        // fontPath attribute lets a layout choose another font for a single view.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoSlab-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Creates the lifecycle manager if needed; Notificator later receives this same registered
        // instance.
        getLifecycleManager().register(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Undoes the registration made in onCreate.
        getLifecycleManager().unregister(this);
    }

    private void initEventBus() {
        // Turns off the log line for events that no subscriber receives, and makes this configured
        // bus the one EventBus.getDefault() returns.
        EventBus.builder()
            .logNoSubscriberMessages(false)
            .installDefaultEventBus();
    }

    /**
     * Builds a new InitProvider on every call, but it shares the cached studio API and handler.
     */
    public InitProvider getInitProvider(){
        TornevikApi tornevikApi = getTornevikApi();
        TornevikApiHandler tornevikApiHandler = getTornevikApiHandler();
        return new InitProvider(tornevikApi, tornevikApiHandler);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each build an instance;
     * the other synchronized getters follow the same pattern.
     */
    public synchronized LifecycleManager getLifecycleManager() {
        if(lifecycleManager == null){
            lifecycleManager = new LifecycleManager();
        }
        return lifecycleManager;
    }

    public synchronized ObjectMapper getObjectMapper() {
        if(objectMapper == null){
            objectMapper = new ObjectMapper();
        }
        return objectMapper;
    }

    /**
     * The parser shares the single ObjectMapper and reads app Resources.
     */
    public synchronized JacksonParser getJacksonParser(){
        if(jacksonParser == null){
            ObjectMapper objectMapper = getObjectMapper();
            Resources resources = getResources();
            jacksonParser = new JacksonParser(objectMapper,resources);
        }

        return jacksonParser;
    }

    public synchronized JacksonGenerator getJacksonGenerator(){
        if(jacksonGenerator == null){
            ObjectMapper objectMapper = getObjectMapper();
            jacksonGenerator = new JacksonGenerator(objectMapper);
        }

        return jacksonGenerator;
    }


    /**
     * Builds a chain on first call: Analytics wraps the Tracker, which comes from the cached
     * GoogleAnalytics instance.
     */
    public synchronized Analytics getAnalytics(){
        if(analytics == null){
            Tracker tracker = getTracker();

            analytics = new Analytics(tracker);
        }
        return analytics;
    }

    public synchronized Preferences getPreferences(){
        if(preferences == null) {
            // Wraps the app's default SharedPreferences file, so every component that gets
            // Preferences here reads and writes the same store.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            preferences = new Preferences(sharedPreferences);
        }
        return preferences;
    }

    public synchronized Database getDatabase(){
        if(database == null) {
            // Opens the database named foodtrucks for writing on the calling thread, then opens
            // one greenDAO session shared by all Database users.
            SQLiteDatabase sqLiteDatabase = new DatabaseDevOpenHelper(this, "foodtrucks", null).getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            DaoSession daoSession = daoMaster.newSession();

            // With a single worker thread, tasks that Database submits run one at a time, in the
            // order they were submitted.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            database = new Database(daoSession, executor);
        }
        return database;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if(okHttpClient == null){
            // Long 120-second connect and read timeouts apply to every vendor, news and directions
            // request made through this client.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        // Adds a basic auth header to every request
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Base64 with NO_WRAP keeps a newline out of the header value;
                            // getBytes uses the platform default charset.
                            String authString = "token:YOUR_API_TOKEN";
                            String credentials = "Basic " + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);

                            Request original = chain.request();
                            // header() replaces any Authorization header the request already has,
                            // and the method and body are copied unchanged.
                            Request.Builder requestBuilder = original.newBuilder().header("Authorization",credentials)
                                    .method(original.method(), original.body());

                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                    })
                    .addInterceptor(getUserAgentInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Only Retrofit's built-in converters are present, so calls yield raw bodies, and JSON is
     * parsed separately through JacksonParser.
     */
    public synchronized FoodtrucksApi getFoodtrucksApi() {
        if(foodtrucksApi == null){
            OkHttpClient okHttpClient = getOkHttpClient();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.VENDOR_API_URL)
                    .client(okHttpClient)
                    .build();

            foodtrucksApi = retrofit.create(FoodtrucksApi.class);
        }

        return foodtrucksApi;
    }

    /**
     * Builds an API that is not cached, for the caller's URL; Retrofit's baseUrl throws
     * IllegalArgumentException if the URL is invalid or its path does not end in '/'.
     */
    public synchronized FoodtrucksApi newFoodtrucksApi(String url){
        OkHttpClient okHttpClient = getOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .build();

        return retrofit.create(FoodtrucksApi.class);
    }

    /**
     * Uses the same authenticated client as getFoodtrucksApi, but a separate base URL and cache
     * field.
     */
    public synchronized FoodtrucksApi getFoodtrucksApiNews() {
        if(foodtrucksApiNews == null){
            OkHttpClient okHttpClient = getOkHttpClient();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.VENDOR_NEWS_URL)
                    .client(okHttpClient)
                    .build();

            foodtrucksApiNews = retrofit.create(FoodtrucksApi.class);
        }
        return foodtrucksApiNews;
    }



    public synchronized FoodtrucksApiHandler getFoodtrucksApiHandler() {
        if(foodtrucksApiHandler == null){
            JacksonParser jacksonParser = getJacksonParser();
            foodtrucksApiHandler = new FoodtrucksApiHandler(jacksonParser);
        }
        return foodtrucksApiHandler;
    }

    /**
     * A separate client that adds no Authorization header and gives up after 5 seconds to connect
     * or read.
     */
    public synchronized OkHttpClient getTornevikOkHttpClient(){
        if(tornevikOkHttpClient == null){
            tornevikOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .addInterceptor(getUserAgentInterceptor())
                    .build();
        }
        return tornevikOkHttpClient;
    }

    public TornevikApi getTornevikApi(){
        if(tornevikApi == null) {

            // Uses the short-timeout client, so studio calls fail fast instead of waiting 120
            // seconds.
            OkHttpClient okHttpClient = getTornevikOkHttpClient();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.STUDIO_API_URL)
                    .client(okHttpClient)
                    .build();
            tornevikApi = retrofit.create(TornevikApi.class);
        }
        return tornevikApi;
    }

    public TornevikApiHandler getTornevikApiHandler(){
        if(tornevikApiHandler == null){
            JacksonParser jacksonParser = getJacksonParser();
            tornevikApiHandler = new TornevikApiHandler(jacksonParser);
        }
        return tornevikApiHandler;
    }

    public synchronized IconCache getIconCache() {
        if(iconCache == null) {
            iconCache = new IconCache(this);
        }
        return iconCache;
    }

    public synchronized TruckManager getTruckManager() {
        if(truckManager == null) {
            truckManager = new TruckManager();
        }
        return truckManager;
    }

    public synchronized OrdersManager getOrdersManager() {
        if(ordersManager == null) {
            Database database = getDatabase();
            ordersManager = new OrdersManager(database);
        }
        return ordersManager;
    }

    public DatesManager getDatesManager(){
        if(datesManager == null){
            datesManager = new DatesManager();
        }
        return datesManager;
    }

    /**
     * Locator gets the application Context and the shared Preferences.
     */
    public synchronized Locator getLocator() {
        if(locator == null) {
            Preferences preferences = getPreferences();
            locator = new Locator(this,preferences);
        }
        return locator;
    }

    /**
     * All four dependencies are the shared cached instances, so Drive code works on the same
     * database and preferences as the rest of the app.
     */
    public synchronized GoogleDriveManager getGoogleDriveManager() {
        if(googleDriveManager == null) {
            Preferences preferences = getPreferences();
            Database database = getDatabase();
            JacksonParser jacksonParser = getJacksonParser();
            JacksonGenerator jacksonGenerator = getJacksonGenerator();
            googleDriveManager = new GoogleDriveManager(this,database,preferences,jacksonParser,jacksonGenerator);
        }
        return googleDriveManager;
    }

    /**
     * Receives the same LifecycleManager that onCreate registered.
     */
    public synchronized Notificator getNotificator() {
        if(notificator == null) {
            LifecycleManager lifecycleManager = getLifecycleManager();
            notificator = new Notificator(this,lifecycleManager);
        }
        return notificator;
    }

    /**
     * Reuses the authenticated 120-second client, so direction requests also carry the
     * Authorization and User-Agent headers.
     */
    public synchronized DirectionsManager getDirectionsManager() {
        if(directionsManager == null) {
            ObjectMapper objectMapper = getObjectMapper();
            Preferences preferences = getPreferences();
            JacksonParser jacksonParser = getJacksonParser();
            OkHttpClient okHttpClient = getOkHttpClient();
            directionsManager = new DirectionsManager(objectMapper, preferences, jacksonParser, okHttpClient);
        }
        return directionsManager;
    }

    /**
     * Uses the caller's Context rather than the application, and returns a new generator on every
     * call.
     */
    public MapIconGenerator newMapIconGenerator(Context context){
        return new MapIconGenerator(context);
    }

    public ClusterItemManager newClusterItemManager(){
        return new ClusterItemManager();
    }

    public synchronized GatheringManager getGatheringManager() {
        if(gatheringManager == null){
            gatheringManager = new GatheringManager();
        }
        return gatheringManager;
    }

    public synchronized TruckEventDistanceFilter getTruckEventDistanceFilter(){
        if(truckEventDistanceFilter == null){
            truckEventDistanceFilter = new TruckEventDistanceFilter();
        }

        return truckEventDistanceFilter;
    }

    /**
     * Returns a new manager on each call, but every one shares the single Database.
     */
    public NearbyTrucksManager newNearbyTrucksManager() {
        Database database = getDatabase();
        return new NearbyTrucksManager(database);
    }

    /**
     * Despite the synchronized keyword, this caches nothing: each call reads the user agent again
     * and returns a new interceptor, so each client gets its own.
     */
    private synchronized Interceptor getUserAgentInterceptor() {
        String userAgent = SystemUtils.getUserAgent();
        return new UserAgentInterceptor(userAgent);
    }

    /**
     * GoogleAnalytics.getInstance already returns one instance per process, and this field keeps a
     * reference to it.
     */
    private synchronized GoogleAnalytics getGoogleAnalytics(){
        if(googleAnalytics == null){
            googleAnalytics = GoogleAnalytics.getInstance(this);
        }

        return googleAnalytics;
    }
    private synchronized Tracker getTracker(){
        if(tracker == null){
            // Created once with the given tracking ID and shared through getAnalytics.
            tracker = getGoogleAnalytics().newTracker("UA-XXXXXXXX-X");
        }

        return tracker;
    }
}
