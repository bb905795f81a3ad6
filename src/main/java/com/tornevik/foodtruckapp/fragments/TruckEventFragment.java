/*
 * Shows a single truck event: its details, the location from the user's stored position to the
 * truck, and a list of operator rows. The arguments carry the event id and the selected date.
 * onCreate reads the event from the Database right away. onCreateView sets the location view and
 * logs the page view, and onActivityCreated starts a loader keyed by the same id; its result
 * replaces every operator row. Tapping a row posts an OperatorSelectedEvent on the default
 * EventBus, and tapping the location view opens a maps route from the user to the truck.
 */
package com.tornevik.foodtruckapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.analytics.Analytics;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.databinding.TruckEventFragmentBinding;
import com.tornevik.foodtruckapp.events.OperatorSelectedEvent;
import com.tornevik.foodtruckapp.loaders.TruckEventLoader;
import com.tornevik.foodtruckapp.models.OperatorItem;
import com.tornevik.foodtruckapp.utils.ColorUtils;
import com.tornevik.foodtruckapp.viewmodels.TruckEventFragmentModel;
import com.tornevik.foodtruckapp.views.LocationInfoView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.LocalDate;

public class TruckEventFragment extends Fragment implements LocationInfoView.Listener {

    public static final String TAG = "TruckEventFragment";

    private static final String KEY_TRUCK_EVENT_ID = "TRUCK_EVENT_ID";
    private static final String KEY_SELECTED_DATE = "SELECTED_DATE";
    private static final int LOADER_ID_TRUCK_EVENT = 1;
    /**
     * The first %s is the start and the second the destination, each written as
     * "latitude,longitude".
     */
    private static final String GOOGLE_MAPS_URL = "http://maps.google.com/maps?saddr=%s&daddr=%s";

    private MainApplication application;
    private Database database;
    private TruckEventFragmentModel model;
    private TruckEventFragmentBinding binding;
    private Analytics analytics;

    /**
     * Both values live in the arguments bundle so they survive the fragment being recreated; the
     * threetenbp LocalDate is Serializable.
     */
    public static TruckEventFragment newInstance(String truckEventId, LocalDate selectedDate) {
        TruckEventFragment fragment = new TruckEventFragment();
        Bundle bundle = new Bundle(2);
        bundle.putString(KEY_TRUCK_EVENT_ID, truckEventId);
        bundle.putSerializable(KEY_SELECTED_DATE, selectedDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TruckEventFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = (MainApplication) context.getApplicationContext();
        // Both are needed later in onCreate and onCreateView, which run after onAttach.
        database = application.getDatabase();
        analytics = application.getAnalytics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String truckEventId = bundle.getString(KEY_TRUCK_EVENT_ID);
        LocalDate selectedDate = (LocalDate) bundle.getSerializable(KEY_SELECTED_DATE);
        // A synchronous lookup by id; the later code allows for this returning null.
        TruckEvent truckEvent = database.getTruckEvent(truckEventId);
        this.model = new TruckEventFragmentModel(application);
        this.model.setTruckEvent(truckEvent);
        this.model.setSelectedDate(selectedDate);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = TruckEventFragmentBinding.inflate(inflater, container, false);
        this.binding.setModel(model);

        Preferences preferences = application.getPreferences();
        // Falls back to 0 when no position has been stored.
        double myLatitude = preferences.getLatitude(0);
        double myLongitude = preferences.getLongitude(0);
        TruckEvent truckEvent = model.getTruckEvent();
        // With no event, the truck position falls back to 0,0 so the view still gets four numbers.
        double truckLatitude = truckEvent != null ? truckEvent.getLatitude() : 0;
        double truckLongitude = truckEvent != null ? truckEvent.getLongitude() : 0;
        this.binding.locationInfoView.setPosition(myLatitude, myLongitude, truckLatitude, truckLongitude);
        this.binding.locationInfoView.setListener(this);

        // Analytics gets an empty name rather than null when the event is missing.
        String truckEventName = truckEvent != null ? truckEvent.getName() : "";
        analytics.trackPageOperatorDetail(truckEventName);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoaderManager loaderManager = getLoaderManager();
        // The loader bundle is built from the same event id that onCreate used for the database
        // lookup.
        loaderManager.initLoader(LOADER_ID_TRUCK_EVENT, TruckEventLoader.newBundle(getArguments().getString(KEY_TRUCK_EVENT_ID)), truckEventLoaderCallbacks);
    }

    @Override
    public void onMenuClick(LocationInfoView view) {
        // Intentionally blank.
    }

    /**
     * Builds the route from stored and event coordinates; for me at 59.33,18.06 and the truck at
     * 59.34,18.07 the URI becomes saddr=59.33,18.06&daddr=59.34,18.07.
     */
    @Override
    public void onLocationClick(LocationInfoView view) {
        Preferences preferences = application.getPreferences();
        String myLatitude = String.valueOf(preferences.getLatitude(0));
        String myLongitude = String.valueOf(preferences.getLongitude(0));
        String myLocation = myLatitude + "," + myLongitude;

        TruckEvent truckEvent = binding.getModel().getTruckEvent();
        String truckLatitude = String.valueOf(truckEvent.getLatitude());
        String truckLongitude = String.valueOf(truckEvent.getLongitude());
        String truckLocation = truckLatitude + "," + truckLongitude;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(GOOGLE_MAPS_URL, myLocation, truckLocation)));
        // Naming the class sends the intent to that maps activity only, instead of letting the
        // system choose a handler.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent);
    }

    private LoaderManager.LoaderCallbacks<TruckEventLoader.Result> truckEventLoaderCallbacks = new LoaderManager.LoaderCallbacks<TruckEventLoader.Result>() {
        @Override
        public Loader<TruckEventLoader.Result> onCreateLoader(int id, Bundle args) {
            return new TruckEventLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<TruckEventLoader.Result> loader, TruckEventLoader.Result data) {
            onTruckEventLoadFinished(data);
        }

        @Override
        public void onLoaderReset(Loader<TruckEventLoader.Result> loader) {
            // Intentionally blank.
        }
    };

    private void onTruckEventLoadFinished(TruckEventLoader.Result result) {
        // The items must be in the model before the rebuild, because updateOperatorsUI reads them
        // back from it.
        model.setItems(result.items);
        updateOperatorsUI();
    }

    private void updateOperatorsUI() {
        // Clearing first keeps a redelivered loader result from adding the same rows twice.
        binding.operatorsLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<OperatorItem> items = model.getItems();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; ++i) {
            OperatorItem item = items.get(i);
            addView(inflater, binding.operatorsLayout, item);
        }
    }

    /**
     * Inflates one row without attaching it, fills it from the item, and appends it to the
     * container at the end.
     */
    private void addView(LayoutInflater inflater, ViewGroup container, OperatorItem item) {
        View view = inflater.inflate(R.layout.event_operator_item, container, false);

        ImageView logoImageView = (ImageView) view.findViewById(R.id.logo_image_view);
        ImageView favoriteImageView = (ImageView) view.findViewById(R.id.favorite_image_view);
        TextView nameTextView = (TextView) view.findViewById(R.id.name_text_view);

        Operator operator = item.operator;
        OperatorStatus status = item.status;

        // A null operator leaves the name text empty.
        nameTextView.setText(operator != null ? operator.getName() : null);

        String logoBackground = operator != null ? operator.getLogoBackground() : null;
        GradientDrawable logoBackgroundDrawable = (GradientDrawable) logoImageView.getBackground();
        // mutate gives this row its own drawable state, so the color set next does not change
        // other views inflated from the same background.
        logoBackgroundDrawable.mutate();
        // The parser may be passed null when the row has no operator.
        logoBackgroundDrawable.setColor(ColorUtils.parseColor(logoBackground));

        String logoUrl = operator != null ? operator.getLogoUrl() : null;
        // The logo is loaded from the icon cache file mapped from its URL, not from the URL
        // itself.
        File cacheFile = application.getIconCache().getFile(logoUrl);
        Glide.with(this).load(cacheFile).into(logoImageView);
        // The star shows only when a status exists and it is favorited.
        favoriteImageView.setVisibility(status != null && status.getFavorited() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read when the row is tapped, so it reflects the model at that
                // moment; the operator is the one captured when the row was built.
                LocalDate selectedDate = model.getSelectedDate();
                EventBus.getDefault().post(new OperatorSelectedEvent(operator, selectedDate));
            }
        });

        container.addView(view);
    }
}
