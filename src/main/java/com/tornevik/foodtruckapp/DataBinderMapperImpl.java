/*
 * Resolves Android data binding objects for this app's layouts, mapping each layout resource id to
 * its binding class and converting between view tags, layout ids and bindable property names.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local id, and getDataBinder switches
 * on that id to check the root view's tag and construct the matching binding. getLayoutId runs the
 * reverse path, from a tag string back to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString reads InnerBrLookup to name a numeric property id. collectDependencies hands
 * back the library's base adapters mapper so that lookups can also reach layouts from that
 * library.
 */
package com.tornevik.foodtruckapp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tornevik.foodtruckapp.databinding.CitiesFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.CityItemBindingImpl;
import com.tornevik.foodtruckapp.databinding.ClusterDistanceFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.CountriesFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.CountryItemBindingImpl;
import com.tornevik.foodtruckapp.databinding.DateViewHolderBindingImpl;
import com.tornevik.foodtruckapp.databinding.DrinkFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.FoodFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.GatheringFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.IngredientsFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.InitFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.MainActivityBindingImpl;
import com.tornevik.foodtruckapp.databinding.MenuFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.MessageFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.NewsFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.NewsViewHolderBindingImpl;
import com.tornevik.foodtruckapp.databinding.OperatorFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.OperatorViewHolderBindingImpl;
import com.tornevik.foodtruckapp.databinding.OrderArticleViewHolderBindingImpl;
import com.tornevik.foodtruckapp.databinding.OrderFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.OrderOverviewFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.OrderViewHolderBindingImpl;
import com.tornevik.foodtruckapp.databinding.PreviousOrdersFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.SearchDividerViewHolderBindingImpl;
import com.tornevik.foodtruckapp.databinding.SearchFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.SettingsFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.ShoppingCartFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.TruckEventFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.TruckTagViewHolderBindingImpl;
import com.tornevik.foodtruckapp.databinding.TruckViewHolderBindingImpl;
import com.tornevik.foodtruckapp.databinding.TrucksMapFragmentBindingImpl;
import com.tornevik.foodtruckapp.databinding.UnfinishedOrdersFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from three static tables filled once when their classes initialise, so one
 * instance can serve every lookup. Adding a layout means keeping five places in step: an import, a
 * LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and an
 * InnerLayoutIdLookup entry. If one of them is missed, that layout either resolves to null or
 * fails its tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run from 1 to 32 with no gaps and are only used inside this class. Starting at 1
     * matters because SparseIntArray.get returns 0 for a missing key, so 0 can only mean "unknown
     * layout" and never a real entry.
     */
    private static final int LAYOUT_CITIESFRAGMENT = 1;

    private static final int LAYOUT_CITYITEM = 2;

    private static final int LAYOUT_CLUSTERDISTANCEFRAGMENT = 3;

    private static final int LAYOUT_COUNTRIESFRAGMENT = 4;

    private static final int LAYOUT_COUNTRYITEM = 5;

    private static final int LAYOUT_DATEVIEWHOLDER = 6;

    private static final int LAYOUT_DRINKFRAGMENT = 7;

    private static final int LAYOUT_FOODFRAGMENT = 8;

    private static final int LAYOUT_GATHERINGFRAGMENT = 9;

    private static final int LAYOUT_INGREDIENTSFRAGMENT = 10;

    private static final int LAYOUT_INITFRAGMENT = 11;

    private static final int LAYOUT_MAINACTIVITY = 12;

    private static final int LAYOUT_MENUFRAGMENT = 13;

    private static final int LAYOUT_MESSAGEFRAGMENT = 14;

    private static final int LAYOUT_NEWSFRAGMENT = 15;

    private static final int LAYOUT_NEWSVIEWHOLDER = 16;

    private static final int LAYOUT_OPERATORFRAGMENT = 17;

    private static final int LAYOUT_OPERATORVIEWHOLDER = 18;

    private static final int LAYOUT_ORDERARTICLEVIEWHOLDER = 19;

    private static final int LAYOUT_ORDERFRAGMENT = 20;

    private static final int LAYOUT_ORDEROVERVIEWFRAGMENT = 21;

    private static final int LAYOUT_ORDERVIEWHOLDER = 22;

    private static final int LAYOUT_PREVIOUSORDERSFRAGMENT = 23;

    private static final int LAYOUT_SEARCHDIVIDERVIEWHOLDER = 24;

    private static final int LAYOUT_SEARCHFRAGMENT = 25;

    private static final int LAYOUT_SETTINGSFRAGMENT = 26;

    private static final int LAYOUT_SHOPPINGCARTFRAGMENT = 27;

    private static final int LAYOUT_TRUCKEVENTFRAGMENT = 28;

    private static final int LAYOUT_TRUCKTAGVIEWHOLDER = 29;

    private static final int LAYOUT_TRUCKVIEWHOLDER = 30;

    private static final int LAYOUT_TRUCKSMAPFRAGMENT = 31;

    /**
     * This is the highest local id, and it equals the number of layouts handled, which is also the
     * capacity given to both layout tables below.
     */
    private static final int LAYOUT_UNFINISHEDORDERSFRAGMENT = 32;

    /**
     * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The initial
     * capacity of 32 fits every entry, so filling the table never needs to grow its backing
     * arrays.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

    static {
        // The static block runs once when the class initialises, before any method can read the
        // table. Every key added here needs a matching case in getDataBinder, or the lookup finds
        // a positive id that no case handles and the method returns null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cities_fragment, LAYOUT_CITIESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_item, LAYOUT_CITYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cluster_distance_fragment, LAYOUT_CLUSTERDISTANCEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countries_fragment, LAYOUT_COUNTRIESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.country_item, LAYOUT_COUNTRYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_view_holder, LAYOUT_DATEVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drink_fragment, LAYOUT_DRINKFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_fragment, LAYOUT_FOODFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gathering_fragment, LAYOUT_GATHERINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ingredients_fragment, LAYOUT_INGREDIENTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.init_fragment, LAYOUT_INITFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_fragment, LAYOUT_MENUFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment, LAYOUT_MESSAGEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_fragment, LAYOUT_NEWSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_view_holder, LAYOUT_NEWSVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.operator_fragment, LAYOUT_OPERATORFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.operator_view_holder, LAYOUT_OPERATORVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_article_view_holder, LAYOUT_ORDERARTICLEVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_fragment, LAYOUT_ORDERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_overview_fragment, LAYOUT_ORDEROVERVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_view_holder, LAYOUT_ORDERVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.previous_orders_fragment, LAYOUT_PREVIOUSORDERSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_divider_view_holder, LAYOUT_SEARCHDIVIDERVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_cart_fragment, LAYOUT_SHOPPINGCARTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.truck_event_fragment, LAYOUT_TRUCKEVENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.truck_tag_view_holder, LAYOUT_TRUCKTAGVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.truck_view_holder, LAYOUT_TRUCKVIEWHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trucks_map_fragment, LAYOUT_TRUCKSMAPFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unfinished_orders_fragment, LAYOUT_UNFINISHEDORDERSFRAGMENT);
    }

    /**
     * Builds the binding for a single inflated root view. The layout id is translated to a local
     * id, the view's tag is checked against the one string that layout is expected to carry, and a
     * new binding is constructed on the given view with the given component. Unknown layout ids
     * return null rather than throwing, which lets a caller fall back to another mapper such as
     * the one from collectDependencies.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get with no default returns 0 on a miss. For example,
        // R.layout.food_fragment gives 8, while a resource id from outside this table gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The positive check is the "known layout" test. Because every stored value lies between 1
        // and 32, a 0 skips the block and falls through to the null return.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so views from unrelated layouts are
            // never required to carry one.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to any binding. The code
            // treats this as a hard error instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every value the lookup can produce has its own case, and each case either returns a
            // binding or throws. Control therefore leaves the switch only by return or exception,
            // never by falling out of it.
            switch(localizedLayoutId) {
                // Each case follows the same shape: an exact tag match builds the binding, and
                // anything else throws. For example, layout id R.layout.cities_fragment maps to 1,
                // and a tag of "layout/cities_fragment_0" yields a CitiesFragmentBindingImpl.
                case  LAYOUT_CITIESFRAGMENT: {
                    // Calling equals on the constant, not on the tag, means a tag that is not a
                    // String simply compares false and reaches the throw below, instead of failing
                    // with a cast or a different exception.
                    if ("layout/cities_fragment_0".equals(tag)) {
                        return new CitiesFragmentBindingImpl(component, view);
                    }
                    // A known layout with the wrong tag, for instance one carrying another
                    // layout's tag string, is reported with the received value appended so the
                    // mismatch can be seen in the message.
                    throw new IllegalArgumentException("The tag for cities_fragment is invalid. Received: " + tag);
                }
                // A city_item view whose tag is "layout/cities_fragment_0" lands here under local
                // id 2, fails the exact match, and throws. Tags are never shared between layouts.
                case  LAYOUT_CITYITEM: {
                    if ("layout/city_item_0".equals(tag)) {
                        return new CityItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for city_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CLUSTERDISTANCEFRAGMENT: {
                    if ("layout/cluster_distance_fragment_0".equals(tag)) {
                        return new ClusterDistanceFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cluster_distance_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_COUNTRIESFRAGMENT: {
                    if ("layout/countries_fragment_0".equals(tag)) {
                        return new CountriesFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for countries_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_COUNTRYITEM: {
                    if ("layout/country_item_0".equals(tag)) {
                        return new CountryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for country_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DATEVIEWHOLDER: {
                    if ("layout/date_view_holder_0".equals(tag)) {
                        return new DateViewHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for date_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_DRINKFRAGMENT: {
                    if ("layout/drink_fragment_0".equals(tag)) {
                        return new DrinkFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drink_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FOODFRAGMENT: {
                    if ("layout/food_fragment_0".equals(tag)) {
                        return new FoodFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for food_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_GATHERINGFRAGMENT: {
                    if ("layout/gathering_fragment_0".equals(tag)) {
                        return new GatheringFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gathering_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_INGREDIENTSFRAGMENT: {
                    if ("layout/ingredients_fragment_0".equals(tag)) {
                        return new IngredientsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ingredients_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_INITFRAGMENT: {
                    if ("layout/init_fragment_0".equals(tag)) {
                        return new InitFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for init_fragment is invalid. Received: " + tag);
                }
                // The activity layout goes through exactly the same tag check as the fragment and
                // view holder layouts. The binding is built from whatever root view the caller
                // passes in.
                case  LAYOUT_MAINACTIVITY: {
                    if ("layout/main_activity_0".equals(tag)) {
                        return new MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MENUFRAGMENT: {
                    if ("layout/menu_fragment_0".equals(tag)) {
                        return new MenuFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_MESSAGEFRAGMENT: {
                    if ("layout/message_fragment_0".equals(tag)) {
                        return new MessageFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWSFRAGMENT: {
                    if ("layout/news_fragment_0".equals(tag)) {
                        return new NewsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWSVIEWHOLDER: {
                    if ("layout/news_view_holder_0".equals(tag)) {
                        return new NewsViewHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for news_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_OPERATORFRAGMENT: {
                    if ("layout/operator_fragment_0".equals(tag)) {
                        return new OperatorFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for operator_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_OPERATORVIEWHOLDER: {
                    if ("layout/operator_view_holder_0".equals(tag)) {
                        return new OperatorViewHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for operator_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERARTICLEVIEWHOLDER: {
                    if ("layout/order_article_view_holder_0".equals(tag)) {
                        return new OrderArticleViewHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_article_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERFRAGMENT: {
                    if ("layout/order_fragment_0".equals(tag)) {
                        return new OrderFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDEROVERVIEWFRAGMENT: {
                    if ("layout/order_overview_fragment_0".equals(tag)) {
                        return new OrderOverviewFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_overview_fragment is invalid. Received: " + tag);
                }
                // Local id 22 is reached only from R.layout.order_view_holder. The similarly named
                // order_fragment and order_overview_fragment have their own ids, 20 and 21, and
                // their own tag strings.
                case  LAYOUT_ORDERVIEWHOLDER: {
                    if ("layout/order_view_holder_0".equals(tag)) {
                        return new OrderViewHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for order_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_PREVIOUSORDERSFRAGMENT: {
                    if ("layout/previous_orders_fragment_0".equals(tag)) {
                        return new PreviousOrdersFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for previous_orders_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHDIVIDERVIEWHOLDER: {
                    if ("layout/search_divider_view_holder_0".equals(tag)) {
                        return new SearchDividerViewHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_divider_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHFRAGMENT: {
                    if ("layout/search_fragment_0".equals(tag)) {
                        return new SearchFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SETTINGSFRAGMENT: {
                    if ("layout/settings_fragment_0".equals(tag)) {
                        return new SettingsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SHOPPINGCARTFRAGMENT: {
                    if ("layout/shopping_cart_fragment_0".equals(tag)) {
                        return new ShoppingCartFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for shopping_cart_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TRUCKEVENTFRAGMENT: {
                    if ("layout/truck_event_fragment_0".equals(tag)) {
                        return new TruckEventFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for truck_event_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TRUCKTAGVIEWHOLDER: {
                    if ("layout/truck_tag_view_holder_0".equals(tag)) {
                        return new TruckTagViewHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for truck_tag_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_TRUCKVIEWHOLDER: {
                    if ("layout/truck_view_holder_0".equals(tag)) {
                        return new TruckViewHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for truck_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_TRUCKSMAPFRAGMENT: {
                    if ("layout/trucks_map_fragment_0".equals(tag)) {
                        return new TrucksMapFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for trucks_map_fragment is invalid. Received: " + tag);
                }
                // This is the last case and covers the highest local id, 32. A new layout needs
                // its own case added alongside this one, using the next unused id.
                case  LAYOUT_UNFINISHEDORDERSFRAGMENT: {
                    if ("layout/unfinished_orders_fragment_0".equals(tag)) {
                        return new UnfinishedOrdersFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for unfinished_orders_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every
        // known id returns or throws inside the switch above.
        return null;
    }

    /**
     * The multi-view variant takes an array of root views for one layout. A null or empty array
     * returns null straight away.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The guard comes before views[0] is read, so an empty array cannot cause an index error
        // and a null array cannot cause a null dereference.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same resource-to-local translation is used as in the single-view method, and a 0
        // result skips the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. The other entries in the array are not read
            // by this method.
            final Object tag = views[0].getTag();
            // As with a single view, a known layout whose first root view lacks a tag throws
            // rather than returning.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout in this class has a case here, so every call that gets past the tag check
        // returns null.
        return null;
    }

    /**
     * Reverse lookup from a view tag string to its R.layout resource id, used when only the tag of
     * an inflated view is available.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map. 0 is the same value that signals an
        // unknown tag below.
        if (tag == null) {
            return 0;
        }
        // The HashMap key must match exactly, including the "layout/" prefix and the "_0" suffix.
        // For example, "layout/news_fragment_0" gives R.layout.news_fragment, while
        // "news_fragment" gives null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check has to come before unboxing. Returning tmpVal directly on a miss would
        // throw a NullPointerException instead of giving 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric bindable property id into its name by reading InnerBrLookup. The first call
     * here also triggers that nested class's initialisation.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for keys that are not present. For example, 12 gives
        // "text", 0 gives "_all", and 63 or any negative id gives null, which is passed straight
        // back to the caller.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the other mappers this one relies on, so that bindings from the library's base
     * adapters can also be resolved. A new list and a new mapper are created on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The table sits in a nested class so that it is built only on first access, when
     * convertBrIdToString first reads sKeys, and not when DataBinderMapperImpl itself is loaded.
     */
    private static class InnerBrLookup {
        /**
         * The table holds 63 entries with keys 0 through 62 and no gaps, so the initial capacity
         * of 64 covers all of them without resizing.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(64);

        static {
            // Key 0 maps to "_all" and is part of the table like every other key.
            // convertBrIdToString has no special handling for it.
            sKeys.put(0, "_all");
            sKeys.put(1, "date");
            sKeys.put(2, "country");
            sKeys.put(3, "positiveVisibility");
            sKeys.put(4, "contentVisibility");
            sKeys.put(5, "operator");
            sKeys.put(6, "offer");
            sKeys.put(7, "approved");
            sKeys.put(8, "price");
            sKeys.put(9, "model");
            sKeys.put(10, "progressVisibility");
            sKeys.put(11, "filterActive");
            sKeys.put(12, "text");
            sKeys.put(13, "tag");
            sKeys.put(14, "truckReportable");
            sKeys.put(15, "selected");
            sKeys.put(16, "info");
            sKeys.put(17, "loadingVisibility");
            sKeys.put(18, "cities");
            sKeys.put(19, "descriptionOpen");
            sKeys.put(20, "filterVisibility");
            sKeys.put(21, "finished");
            sKeys.put(22, "loading");
            sKeys.put(23, "logoUrl");
            sKeys.put(24, "logoBackgroundColor");
            sKeys.put(25, "distanceToUser");
            sKeys.put(26, "size");
            sKeys.put(27, "truckEvent");
            sKeys.put(28, "teaserTitle");
            sKeys.put(29, "subtitle");
            sKeys.put(30, "name");
            sKeys.put(31, "detail");
            sKeys.put(32, "excerpt");
            sKeys.put(33, "status");
            sKeys.put(34, "overallPrice");
            sKeys.put(35, "distance");
            sKeys.put(36, "city");
            sKeys.put(37, "additional");
            sKeys.put(38, "drawableId");
            sKeys.put(39, "icon");
            sKeys.put(40, "description");
            sKeys.put(41, "title");
            sKeys.put(42, "emptyVisibility");
            sKeys.put(43, "content");
            sKeys.put(44, "result");
            sKeys.put(45, "trucksToday");
            sKeys.put(46, "times");
            sKeys.put(47, "imageUrl");
            sKeys.put(48, "logoBackground");
            sKeys.put(49, "ingredients");
            sKeys.put(50, "headline");
            sKeys.put(51, "favorited");
            sKeys.put(52, "editor");
            sKeys.put(53, "amount");
            sKeys.put(54, "address");
            sKeys.put(55, "dateString");
            sKeys.put(56, "positive");
            sKeys.put(57, "message");
            sKeys.put(58, "newsPushEnabled");
            sKeys.put(59, "additionalVisibility");
            sKeys.put(60, "truckPushEnabled");
            sKeys.put(61, "time");
            sKeys.put(62, "driveSyncEnabled");
        }
    }

    /**
     * Nested in the same way as InnerBrLookup, this map is only built when getLayoutId first runs.
     * It mirrors the tag checks in getDataBinder, running from tag string to resource id.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Every key must be spelled exactly like the tag string compared in the matching
         * getDataBinder case. If the two drift apart, getLayoutId returns a resource id whose
         * binding then fails its tag check, or returns 0 for a tag that getDataBinder would
         * accept.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

        static {
            // For example, getLayoutId("layout/cities_fragment_0") returns
            // R.layout.cities_fragment. Passing that id to getDataBinder maps it to local id 1 and
            // accepts the same tag.
            sKeys.put("layout/cities_fragment_0", com.tornevik.foodtruckapp.R.layout.cities_fragment);
            sKeys.put("layout/city_item_0", com.tornevik.foodtruckapp.R.layout.city_item);
            sKeys.put("layout/cluster_distance_fragment_0", com.tornevik.foodtruckapp.R.layout.cluster_distance_fragment);
            sKeys.put("layout/countries_fragment_0", com.tornevik.foodtruckapp.R.layout.countries_fragment);
            sKeys.put("layout/country_item_0", com.tornevik.foodtruckapp.R.layout.country_item);
            sKeys.put("layout/date_view_holder_0", com.tornevik.foodtruckapp.R.layout.date_view_holder);
            sKeys.put("layout/drink_fragment_0", com.tornevik.foodtruckapp.R.layout.drink_fragment);
            sKeys.put("layout/food_fragment_0", com.tornevik.foodtruckapp.R.layout.food_fragment);
            sKeys.put("layout/gathering_fragment_0", com.tornevik.foodtruckapp.R.layout.gathering_fragment);
            sKeys.put("layout/ingredients_fragment_0", com.tornevik.foodtruckapp.R.layout.ingredients_fragment);
            sKeys.put("layout/init_fragment_0", com.tornevik.foodtruckapp.R.layout.init_fragment);
            sKeys.put("layout/main_activity_0", com.tornevik.foodtruckapp.R.layout.main_activity);
            sKeys.put("layout/menu_fragment_0", com.tornevik.foodtruckapp.R.layout.menu_fragment);
            sKeys.put("layout/message_fragment_0", com.tornevik.foodtruckapp.R.layout.message_fragment);
            sKeys.put("layout/news_fragment_0", com.tornevik.foodtruckapp.R.layout.news_fragment);
            sKeys.put("layout/news_view_holder_0", com.tornevik.foodtruckapp.R.layout.news_view_holder);
            sKeys.put("layout/operator_fragment_0", com.tornevik.foodtruckapp.R.layout.operator_fragment);
            sKeys.put("layout/operator_view_holder_0", com.tornevik.foodtruckapp.R.layout.operator_view_holder);
            sKeys.put("layout/order_article_view_holder_0", com.tornevik.foodtruckapp.R.layout.order_article_view_holder);
            sKeys.put("layout/order_fragment_0", com.tornevik.foodtruckapp.R.layout.order_fragment);
            sKeys.put("layout/order_overview_fragment_0", com.tornevik.foodtruckapp.R.layout.order_overview_fragment);
            sKeys.put("layout/order_view_holder_0", com.tornevik.foodtruckapp.R.layout.order_view_holder);
            sKeys.put("layout/previous_orders_fragment_0", com.tornevik.foodtruckapp.R.layout.previous_orders_fragment);
            sKeys.put("layout/search_divider_view_holder_0", com.tornevik.foodtruckapp.R.layout.search_divider_view_holder);
            sKeys.put("layout/search_fragment_0", com.tornevik.foodtruckapp.R.layout.search_fragment);
            sKeys.put("layout/settings_fragment_0", com.tornevik.foodtruckapp.R.layout.settings_fragment);
            sKeys.put("layout/shopping_cart_fragment_0", com.tornevik.foodtruckapp.R.layout.shopping_cart_fragment);
            sKeys.put("layout/truck_event_fragment_0", com.tornevik.foodtruckapp.R.layout.truck_event_fragment);
            sKeys.put("layout/truck_tag_view_holder_0", com.tornevik.foodtruckapp.R.layout.truck_tag_view_holder);
            sKeys.put("layout/truck_view_holder_0", com.tornevik.foodtruckapp.R.layout.truck_view_holder);
            sKeys.put("layout/trucks_map_fragment_0", com.tornevik.foodtruckapp.R.layout.trucks_map_fragment);
            // This is the last of the 32 entries, one for each layout in
            // INTERNAL_LAYOUT_ID_LOOKUP. The two tables are expected to hold the same set of
            // layouts.
            sKeys.put("layout/unfinished_orders_fragment_0", com.tornevik.foodtruckapp.R.layout.unfinished_orders_fragment);
        }
    }
}
