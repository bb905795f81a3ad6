/*
 * Sends Google Analytics hits for the app's screens and user actions through one shared Tracker.
 * Each public method follows the same order: set the tracker's screen name, build either a
 * screen-view hit or an event hit with category, action and label, stamp it with the current local
 * date and time, then send it. The screen name is stored on the tracker, so it also applies to any
 * later hit sent through that tracker until another method changes it. Event methods about an
 * operator label the hit with the operator's id and put its name under the details parameter.
 */
package com.tornevik.foodtruckapp.analytics;

import com.tornevik.foodtruckapp.dao.NewsEntry;
import com.tornevik.foodtruckapp.dao.Operator;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class Analytics {

    /**
     * Screen names passed to setScreenName. PAGE_SEARCH_WITH_TAGS is shared by the filtered-list
     * screen view and both filter-toggle events. PAGE_OPERATOR_DETAIL is shared by the profile
     * screen view and every operator event.
     */
    private final static String PAGE_START = "AM2_FTD-APP_VIEW-0_Splashscreen";
    private final static String PAGE_NEWS = "AM2_FTD-APP_VIEW-1_Aktuelles";
    private final static String PAGE_OPERATOR_PROFILE = "AM2_FTD-APP_VIEW-2_Uebersicht";
    private final static String PAGE_SEARCH = "AM2_FTD-APP_VIEW-3_Suche-Liste";
    private final static String PAGE_SEARCH_WITH_TAGS = "AM2_FTD-APP_VIEW-3_Suche-Liste_Filter";
    private final static String PAGE_OPERATOR_DETAIL = "AM2_FTD-APP_VIEW-4_Profil";
    private final static String PAGE_SETTINGS = "AM2_FTD-APP_VIEW-12_Einstellungen";

    /**
     * Custom parameter keys set on hits: details carries free text or an operator name, and size
     * carries a count written as a decimal string.
     */
    private final static String PARAM_DETAILS = "details";
    private final static String PARAM_SIZE = "size";

    /**
     * Event categories. Each event method uses one fixed category; callers cannot choose it.
     */
    private final static String CATEGORY_NEWS = "news";
    private final static String CATEGORY_SEARCH = "search";
    private final static String CATEGORY_PROFILE = "profile";

    /**
     * Event actions, one per tracked interaction. Report and confirm-report are distinct actions
     * sent by separate methods.
     */
    private final static String ACTION_PAGEVIEW = "pageView";
    private final static String ACTION_ROUTE = "route";
    private final static String ACTION_FAVOURITE = "setFav";
    private final static String ACTION_UNFAVOURITE = "removeFav";
    private final static String ACTION_PHONE = "phone";
    private final static String ACTION_MAIL = "email";
    private final static String ACTION_WEBSITE = "website";
    private final static String ACTION_FACEBOOK = "facebook";
    private final static String ACTION_TWITTER = "twitter";
    private final static String ACTION_REPORT = "reportFoodtruckButton";
    private final static String ACTION_CONFIRM_REPORT = "reportFoodtruckConfirm";
    private final static String ACTION_SHOW_DETAILS = "showDetails";
    private final static String ACTION_FILTER_OPTION_ON = "filterOptionOn";
    private final static String ACTION_FILTER_OPTION_OFF = "filterOptionOff";

    /**
     * Supplied by the caller and never replaced. Every method both changes its screen name and
     * sends through it, so the screen name left on the tracker is the one set by the most recent
     * call.
     */
    private final Tracker tracker;

    public Analytics(Tracker tracker) {
        this.tracker = tracker;
    }

    public void trackPageStart() {
        // Set before building so that the screen-view hit sent below is recorded under this name.
        tracker.setScreenName(PAGE_START);
        ScreenViewBuilder builder = new ScreenViewBuilder();
        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackPageNews() {
        tracker.setScreenName(PAGE_NEWS);
        ScreenViewBuilder builder = new ScreenViewBuilder();
        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackPageSearch() {
        tracker.setScreenName(PAGE_SEARCH);
        ScreenViewBuilder builder = new ScreenViewBuilder();
        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackPageSettings() {
        tracker.setScreenName(PAGE_SETTINGS);
        ScreenViewBuilder builder = new ScreenViewBuilder();
        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    /**
     * The size parameter is the int converted to text, so 3 is sent as "3" and -1 as "-1"; no
     * range check is made.
     */
    public void trackPageSearchWithTags(int size) {
        tracker.setScreenName(PAGE_SEARCH_WITH_TAGS);
        ScreenViewBuilder builder = new ScreenViewBuilder()
                .set(PARAM_SIZE, String.valueOf(size));
        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    /**
     * Sends the same details parameter as trackPageOperatorDetail, but under the overview screen
     * name instead of the profile one. details is passed through unchanged.
     */
    public void trackPageOperator(String details) {
        tracker.setScreenName(PAGE_OPERATOR_PROFILE);
        ScreenViewBuilder builder = new ScreenViewBuilder()
                .set(PARAM_DETAILS, details);
        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackPageOperatorDetail(String details) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        ScreenViewBuilder builder = new ScreenViewBuilder()
                .set(PARAM_DETAILS, details);
        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    /**
     * news must be non-null because its title is read for the label. The event is filed under the
     * same news screen that trackPageNews sets.
     */
    public void trackNewsEvent(NewsEntry news) {
        tracker.setScreenName(PAGE_NEWS);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_NEWS)
                .setAction(ACTION_PAGEVIEW)
                .setLabel(news.getTitle());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    /**
     * operator must be non-null here. This method and the operator event methods below differ only
     * in their action, except that trackOperatorShowDetailsEvent also skips a null operator.
     */
    public void trackOperatorNavigationEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_ROUTE)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorPhoneEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_PHONE)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorMailEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_MAIL)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorWebsiteEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_WEBSITE)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorFacebookEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_FACEBOOK)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorTwitterEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_TWITTER)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorFavouriteEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_FAVOURITE)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorUnfavouriteEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_UNFAVOURITE)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorReportEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_REPORT)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackOperatorConfirmReportEvent(Operator operator) {
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_CONFIRM_REPORT)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    /**
     * This is the only method here that checks for null. A null operator sends nothing and leaves
     * the tracker's screen name as it was.
     */
    public void trackOperatorShowDetailsEvent(Operator operator) {
        if (operator == null) return;
        tracker.setScreenName(PAGE_OPERATOR_DETAIL);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_PROFILE)
                .setAction(ACTION_SHOW_DETAILS)
                .setLabel(operator.getId())
                .set(PARAM_DETAILS, operator.getName());

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    /**
     * option is sent unchanged as the label. The On and Off variants differ only in their action,
     * so equal labels pair a toggle with its reversal.
     */
    public void trackSearchFilterOptionOnEvent(String option) {
        tracker.setScreenName(PAGE_SEARCH_WITH_TAGS);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_SEARCH)
                .setAction(ACTION_FILTER_OPTION_ON)
                .setLabel(option);

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    public void trackSearchFilterOptionOffEvent(String option) {
        tracker.setScreenName(PAGE_SEARCH_WITH_TAGS);
        EventBuilder builder = new EventBuilder()
                .setCategory(CATEGORY_SEARCH)
                .setAction(ACTION_FILTER_OPTION_OFF)
                .setLabel(option);

        setDateAndTime(builder);
        tracker.send(builder.build());
    }

    /**
     * Reads the device clock once, so the date and time come from the same instant. It adds one
     * parameter whose key is the date, formatted as two-digit day, two-digit month and four-digit
     * year separated by dots. The value is the 24-hour hour and minute joined by a colon.
     */
    private void setDateAndTime(ScreenViewBuilder builder) {
        LocalDateTime ldt = LocalDateTime.now();
        builder.set(
                ldt.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                ldt.format(DateTimeFormatter.ofPattern("HH:mm"))
        );
    }

    /**
     * Performs the same steps as the screen-view overload, applied to event hits.
     */
    private void setDateAndTime(EventBuilder builder) {
        LocalDateTime ldt = LocalDateTime.now();
        builder.set(
                ldt.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                ldt.format(DateTimeFormatter.ofPattern("HH:mm"))
        );
    }

}
