/*
 * Shows one operator's detail screen. In onCreate it reads the operator, its detail and its
 * favourite status from the local database, starts a background sync of the detail, and binds all
 * three into a view model that the data-binding layout renders. A loader then supplies the
 * operator's trucks; they are filtered to the date selected in the tab layout and inflated as
 * location cards. Picking a tab re-filters the trucks and pushes the date to the shared dates
 * manager, while date changes from that manager move the tab selection. Clicks on info rows open
 * dial, email or browser intents, toggle the favourite or open a report dialog, and each one is
 * tracked through analytics.
 */
package com.tornevik.foodtruckapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tornevik.foodtruckapp.BuildConfig;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.analytics.Analytics;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.databinding.OperatorFragmentBinding;
import com.tornevik.foodtruckapp.events.MenuSelectedEvent;
import com.tornevik.foodtruckapp.events.OperatorDetailSyncEvent;
import com.tornevik.foodtruckapp.events.OperatorEvent;
import com.tornevik.foodtruckapp.fragments.dialogs.FoodtrucksMessageFragment;
import com.tornevik.foodtruckapp.loaders.OperatorLoader;
import com.tornevik.foodtruckapp.managers.DatesManager;
import com.tornevik.foodtruckapp.managers.TruckManager;
import com.tornevik.foodtruckapp.services.SendService;
import com.tornevik.foodtruckapp.services.SyncService;
import com.tornevik.foodtruckapp.utils.IntentUtils;
import com.tornevik.foodtruckapp.utils.OperatorUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;
import com.tornevik.foodtruckapp.viewmodels.OperatorFragmentModel;
import com.tornevik.foodtruckapp.views.LocationInfoView;
import com.tornevik.foodtruckapp.views.TeaserView;
import com.tornevik.foodtruckapp.widgets.DatesTabLayout;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;

public class OperatorFragment extends Fragment implements DatesTabLayout.Listener,
        LocationInfoView.Listener, TeaserView.Listener, View.OnClickListener,
        DatesManager.Listener, FoodtrucksMessageFragment.Listener {

    public static final String TAG = "OperatorFragment";

    // Arguments
    private static final String KEY_OPERATOR_ID = "OPERATOR_ID";
    // Loaders
    private static final int LOADER_ID_OPERATOR = 1;
    // Request code message report
    private static final int REQUEST_CODE_MESSAGE_REPORT = 100;
    // State
    private static final String KEY_DESCRIPTION_OPEN = "DESCRIPTION_OPEN";

    // Member Dependencies
    private MainApplication application;
    /**
     * Dependencies are taken from the application in onAttach, so they can be used from onCreate
     * onward.
     */
    private Preferences preferences;
    private Database database;
    private DatesManager datesManager;
    private Analytics analytics;

    // Member UI
    private OperatorFragmentBinding binding;

    // Member Data
    private Operator operator;
    /**
     * Detail and status can be missing: click handlers treat a null detail as absent data, and
     * handleFavoriteClick creates a status when there is none.
     */
    private OperatorDetail detail;
    private OperatorStatus status;
    /**
     * Filled by the loader; until the first load finishes it stays empty, so filtering yields no
     * truck cards.
     */
    private List<Truck> trucks = Collections.emptyList();
    /**
     * The subset of trucks for the tab layout's selected date. It is recomputed by
     * updateTrucksToday and shared with the model.
     */
    private List<Truck> trucksToday = Collections.emptyList();

    private LocalDate selectedDate;

    /**
     * The same status and detail objects held here are passed into the model, so after a change
     * the fields and the model must be updated together.
     */
    private OperatorFragmentModel model;

    /**
     * The operator id goes into the arguments so that a recreated fragment can read it again in
     * onCreate.
     */
    public static OperatorFragment newInstance(String operatorId) {
        OperatorFragment fragment = new OperatorFragment();
        Bundle args = new Bundle(1);
        args.putString(KEY_OPERATOR_ID, operatorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = (MainApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        database = application.getDatabase();
        datesManager = application.getDatesManager();
        analytics = application.getAnalytics();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // All three lookups and the sync request use this one id from the arguments.
        String id = args.getString(KEY_OPERATOR_ID);
        operator = database.getOperator(id);
        detail = database.getOperatorDetail(id);
        status = database.getOperatorStatus(id);

        // A sync is requested on every creation; its result arrives later as an
        // OperatorDetailSyncEvent, handled by onOperatorDetailSynced.
        SyncService.syncOperatorDetail(getContext(), id);

        model = new OperatorFragmentModel();
        model.setOperator(operator);
        model.setOperatorDetail(detail);
        model.setOperatorStatus(status);

        // Only the description-open flag is restored; everything else is read again from the
        // database above.
        if (savedInstanceState != null) {
            boolean open = savedInstanceState.getBoolean(KEY_DESCRIPTION_OPEN);
            model.setDescriptionOpen(open);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = OperatorFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        binding.descriptionLayout.setOnClickListener(this);
        binding.favoriteInfoView.setOnClickListener(this);
        binding.phoneInfoView.setOnClickListener(this);
        binding.emailInfoView.setOnClickListener(this);
        binding.websiteInfoView.setOnClickListener(this);
        binding.facebookInfoView.setOnClickListener(this);
        binding.twitterInfoView.setOnClickListener(this);
        binding.reportLayout.setOnClickListener(this);
        binding.tabLayout.setListener(this);
        binding.teaserView.setListener(this);

        // Measures the description's line count after the first layout pass, which decides whether
        // it starts expanded.
        addGlobalLayoutListenerToDescriptionTextView();

        Operator operator = model.getOperator();
        // The page view is tracked each time the view is created, not once per fragment instance.
        analytics.trackPageOperatorDetail(operator.getName());

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader reuses an existing loader with this id if there is one and delivers its last
        // result, so trucks are not reloaded after a view recreation.
        getLoaderManager().initLoader(LOADER_ID_OPERATOR, OperatorLoader.newBundle(operator.getId()), operatorLoaderCallbacks);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The tabs are reset to the manager's dates and selected date only when hasDatesForWeek
        // fails for the tabs' current dates; otherwise they keep their state.
        List<LocalDate> dates = binding.tabLayout.getDates();
        if (!datesManager.hasDatesForWeek(dates)) {
            dates = datesManager.getDates();
            LocalDate date = datesManager.getSelectedDate();
            binding.tabLayout.setDates(dates, date);
        }
        // Paired with removeListener in onStop, so onDateChanged is only called while the fragment
        // is started.
        datesManager.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered in onResume and unregistered in onPause, so detail-sync events posted while
        // paused do not reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        datesManager.removeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the description flag needs saving, because onCreate reloads the data from the
        // database.
        outState.putBoolean(KEY_DESCRIPTION_OPEN, model.isDescriptionOpen());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Clicks from ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.description_layout:
                onDescriptionClick();
                break;
            case R.id.favorite_info_view:
                onFavoriteInfoClick();
                break;
            case R.id.phone_info_view:
                onPhoneInfoClick();
                break;
            case R.id.email_info_view:
                onEmailInfoClick();
                break;
            case R.id.website_info_view:
                onWebsiteInfoClick();
                break;
            case R.id.facebook_info_view:
                onFacebookInfoClick();
                break;
            case R.id.twitter_info_view:
                onTwitterInfoClick();
                break;
            case R.id.report_layout:
                onReportClick();
                break;
        }
    }

    private void onDescriptionClick() {
        // Once opened, the description stays open, and a second click sends no further analytics
        // event.
        if (model.isDescriptionOpen()) {
            return;
        }

        model.setDescriptionOpen(true);
        analytics.trackOperatorShowDetailsEvent(operator);
    }

    private void onFavoriteInfoClick() {
        handleFavoriteClick();
    }

    private void onPhoneInfoClick() {
        // The detail can still be null before the first sync, in which case null is passed on to
        // IntentUtils.
        String number = detail != null ? detail.getPhone() : null;
        IntentUtils.startDialActivity(this, number);
        analytics.trackOperatorPhoneEvent(operator);
    }

    private void onEmailInfoClick() {
        String to = detail != null ? detail.getEmail() : null;
        String subject = getString(R.string.mail_subject_default);
        String message = getString(R.string.mail_text_default);
        IntentUtils.startEmailActivity(this, to, subject, message);
        analytics.trackOperatorMailEvent(operator);
    }

    private void onWebsiteInfoClick() {
        String url = detail != null ? detail.getWebsiteUrl() : null;
        IntentUtils.startCustomTabs(this, url);
        analytics.trackOperatorWebsiteEvent(operator);
    }

    private void onFacebookInfoClick() {
        String url = detail != null ? detail.getFacebookUrl() : null;
        IntentUtils.startCustomTabs(this, url);
        analytics.trackOperatorFacebookEvent(operator);
    }

    private void onTwitterInfoClick() {
        String url = detail != null ? detail.getTwitterUrl() : null;
        IntentUtils.startCustomTabs(this, url);
        analytics.trackOperatorTwitterEvent(operator);
    }

    private void onReportClick() {
        FoodtrucksMessageFragment fragment = new FoodtrucksMessageFragment.Builder(getContext())
                .title(R.string.reportconfirmation_title)
                .message(R.string.reportconfirmation_message)
                .additional(R.string.reportconfirmation_message_additional)
                .positive(R.string.reportconfirmation_action_positive)
                .drawableId(R.drawable.ic_truck_sad)
                .code(REQUEST_CODE_MESSAGE_REPORT)
                .build();
        // Shown through the child fragment manager; its result comes back through onDialogResult
        // with REQUEST_CODE_MESSAGE_REPORT.
        fragment.show(getChildFragmentManager(), "MessageFragment");

        analytics.trackOperatorReportEvent(operator);
    }

    @Override
    public void onFavoriteClick(TeaserView view, boolean isFavorite) {
        handleFavoriteClick();
    }

    @Override
    public void onDateChanged(DatesManager manager, LocalDate date) {
        // If the tabs already show the date, for example because this fragment set it in the
        // manager through onDateSelected, the early return leaves them untouched.
        LocalDate selectedDate = binding.tabLayout.getSelectedDate();
        if (date.equals(selectedDate)) {
            return;
        }

        binding.tabLayout.setSelectedDate(date);
    }

    @Override
    public void onDialogResult(FoodtrucksMessageFragment fragment, int requestCode, int resultCode) {
        // Results for other request codes are ignored here.
        if (requestCode != REQUEST_CODE_MESSAGE_REPORT) {
            return;
        }

        onReportDialogResult(resultCode);
    }

    private void onReportDialogResult(int resultCode) {
        // A report is sent only on a positive result, using the stored location, which falls back
        // to 0,0 when none is saved. The confirm event is tracked for any other result code. With
        // a positive result and no operator id, the method returns before tracking.
        if (resultCode == FoodtrucksMessageFragment.RESULT_POSITIVE) {
            Operator operator = model.getOperator();
            String id = operator != null ? operator.getId() : null;
            double latitude = preferences.getLatitude(0);
            double longitude = preferences.getLongitude(0);
            if (id == null) {
                return;
            }
            SendService.sendReport(getContext(), id, latitude, longitude);
        }
        analytics.trackOperatorConfirmReportEvent(operator);
    }

    /**
     * Kept as a field so that initLoader can reattach the same callbacks to an existing loader.
     */
    private LoaderManager.LoaderCallbacks<OperatorLoader.Result> operatorLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<OperatorLoader.Result>() {
        @Override
        public Loader<OperatorLoader.Result> onCreateLoader(int id, Bundle args) {
            return new OperatorLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<OperatorLoader.Result> loader, OperatorLoader.Result result) {
            OperatorFragment.this.onOperatorLoadFinished(result);
        }

        @Override
        public void onLoaderReset(Loader<OperatorLoader.Result> loader) {

        }
    };

    /**
     * Each load replaces the whole truck list, then re-filters it for the selected date and
     * rebuilds the cards.
     */
    private void onOperatorLoadFinished(OperatorLoader.Result result) {
        trucks = result.trucks;
        updateTrucksToday();
        updateTrucksUI();
    }

    private void updateTrucksToday() {
        TruckManager truckManager = application.getTruckManager();
        // Filtering uses the tab layout's selected date, not the dates manager's.
        LocalDate date = binding.tabLayout.getSelectedDate();
        trucksToday = truckManager.getTrucksForDate(trucks, date);
        model.setTrucksToday(trucksToday);
    }

    private void updateTrucksUI() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The old cards are removed first so that re-filtering does not duplicate them. With no
        // trucks for the date, only the "unavailable" layout is shown.
        binding.locationsLayout.removeAllViews();
        if (trucksToday.size() == 0) {
            binding.trucksUnavailableLinearLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.trucksUnavailableLinearLayout.setVisibility(View.GONE);
        }

        int count = trucksToday.size();
        for (int i = 0; i < count; i++) {
            Truck truck = trucksToday.get(i);
            addTruckLocationView(inflater, binding.locationsLayout, truck);
        }
    }

    private void addTruckLocationView(LayoutInflater inflater, ViewGroup parent, Truck truck) {
        // The stored user position falls back to 0,0 when none is saved, and it is passed to
        // setPosition with the truck's coordinates.
        double currentLatitude = preferences.getLatitude(0);
        double currentLongitude = preferences.getLongitude(0);

        LocationInfoView view = (LocationInfoView) inflater.inflate(R.layout.operator_truck_item, parent, false);
        view.setPreventCornerOverlap(false);
        // The truck is stored as the tag so that onMenuClick and onLocationClick can get it back
        // from the clicked view.
        view.setTag(truck);
        view.setSoldOut(truck.getSoldOut());
        view.setSpot(truck.getName());
        view.setAddress(TruckUtils.getFullAddress(getContext(), truck));
        view.setTimes(TruckUtils.getTimes(getContext(), truck));
        view.setPosition(currentLatitude, currentLongitude, truck.getLatitude(), truck.getLongitude());
        view.setListener(this);
        // The menu action on each card depends on the build flag.
        view.setMenuAvailable(BuildConfig.HAS_MENU);

        parent.addView(view);
    }

    @Override
    public void onDateSelected(DatesTabLayout layout, LocalDate date) {
        updateTrucksToday();
        updateTrucksUI();
        datesManager.setSelectedDate(date);
    }

    @Override
    public void onMenuClick(LocationInfoView view) {
        Truck truck = (Truck) view.getTag();
        // The operator is looked up by the truck's own operator id rather than taken from the
        // field.
        Operator operator = database.getOperator(truck.getOperatorId());
        EventBus.getDefault().post(new MenuSelectedEvent(operator, truck, false));
    }

    @Override
    public void onLocationClick(LocationInfoView view) {
        Truck truck = (Truck) view.getTag();

        double currentLatitude = preferences.getLatitude(0);
        double currentLongitude = preferences.getLongitude(0);
        // Directions run from the stored user position, which is 0,0 when none is saved, to the
        // truck.
        IntentUtils.startDirectionsActivity(this, currentLatitude, currentLongitude,
                truck.getLatitude(), truck.getLongitude());

        analytics.trackOperatorNavigationEvent(operator);
    }

    private void handleFavoriteClick() {
        // With no stored status row yet, a new one is created for this operator before toggling.
        if (status == null) {
            status = new OperatorStatus();
            status.setId(operator.getId());
        }
        boolean favorite = status.getFavorited();
        // Flips the flag, then updates the model, saves the status asynchronously and posts an
        // OperatorEvent so that other subscribers see the new state. Analytics follows the new
        // value: true is tracked as favourite, false as unfavourite.
        status.setFavorited(!favorite);
        model.setOperatorStatus(status);

        database.insertOrReplaceAsync(status);

        EventBus.getDefault().post(new OperatorEvent(operator, detail, status));

        if (status.getFavorited()) {
            analytics.trackOperatorFavouriteEvent(operator);
        } else {
            analytics.trackOperatorUnfavouriteEvent(operator);
        }
    }

    /**
     * A one-shot listener. After the next layout it reads the description's line count, then
     * removes itself so later layouts do not run it again. With 3 lines the description opens;
     * with 7 lines, or 0 when there is no text yet, it stays collapsed.
     */
    private void addGlobalLayoutListenerToDescriptionTextView() {
        ViewTreeObserver observer = binding.descriptionLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lines = binding.infoTextView.getLineCount();
                if (lines != 0 && lines <= 4) {
                    // we don't want an expand button when there are 4 lines or fewer
                    model.setDescriptionOpen(true);
                }

                ViewTreeObserver observer = binding.descriptionLayout.getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatorDetailSynced(OperatorDetailSyncEvent event) {
        if (!OperatorUtils.hasSameId(this.operator, event.detail)) {
            return;
        }

        detail = event.detail;
        addGlobalLayoutListenerToDescriptionTextView();
        model.setOperatorDetail(detail);
    }
}
