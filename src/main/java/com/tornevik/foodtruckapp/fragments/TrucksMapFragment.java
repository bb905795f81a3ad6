/*
 * Shows food trucks, gatherings of trucks and events for the date picked in a tab bar on a Google
 * map, grouping markers with a cluster manager. A loader supplies truck and event items on every
 * resume and after each sync. updateClusterUI filters them by the selected date, merges nearby
 * trucks into gathering items, adds the events and re-clusters. Until it succeeds once, it also
 * centres the camera on the home city or stored location and its nearest item. Marker taps open
 * one of two pooled truck snippet views or gathering views, which are pinned to their map
 * positions on each scroll, or post selection events on the EventBus. Map setup waits for
 * onMapReady, so the cluster code has to cope with running before the map or the data exists.
 */
package com.tornevik.foodtruckapp.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.analytics.Analytics;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.databinding.TrucksMapFragmentBinding;
import com.tornevik.foodtruckapp.events.EventSelectedEvent;
import com.tornevik.foodtruckapp.events.GatheringSelectedEvent;
import com.tornevik.foodtruckapp.events.GeolocationPermissionEvent;
import com.tornevik.foodtruckapp.events.IconSyncFinishedEvent;
import com.tornevik.foodtruckapp.events.OperatorEvent;
import com.tornevik.foodtruckapp.events.OperatorSelectedEvent;
import com.tornevik.foodtruckapp.events.SyncEvent;
import com.tornevik.foodtruckapp.events.SyncFinishedEvent;
import com.tornevik.foodtruckapp.loaders.TrucksMapLoader;
import com.tornevik.foodtruckapp.managers.ClusterItemManager;
import com.tornevik.foodtruckapp.managers.DatesManager;
import com.tornevik.foodtruckapp.managers.MapIconGenerator;
import com.tornevik.foodtruckapp.maps.EnhancedMapView;
import com.tornevik.foodtruckapp.maps.MainClusterRenderer;
import com.tornevik.foodtruckapp.maps.NonHierarchicalDistanceBasedAlgorithm;
import com.tornevik.foodtruckapp.maps.TrucksMapInfoWindowAdapter;
import com.tornevik.foodtruckapp.models.EventClusterItem;
import com.tornevik.foodtruckapp.models.GatheringClusterItem;
import com.tornevik.foodtruckapp.models.MainClusterItem;
import com.tornevik.foodtruckapp.models.TruckClusterItem;
import com.tornevik.foodtruckapp.services.IconSyncService;
import com.tornevik.foodtruckapp.services.SyncService;
import com.tornevik.foodtruckapp.utils.GoogleMapsUtils;
import com.tornevik.foodtruckapp.viewmodels.TrucksMapFragmentModel;
import com.tornevik.foodtruckapp.widgets.DatesTabLayout;
import com.tornevik.foodtruckapp.widgets.GatheringItemsView;
import com.tornevik.foodtruckapp.widgets.TruckSnippetView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;

/**
 * Implements the listener interfaces of the map, cluster manager, renderer, tab bar, dates
 * manager, overlay views and distance dialog, so each of them calls back into this one fragment's
 * state.
 */
public class TrucksMapFragment extends Fragment implements OnMapReadyCallback, EnhancedMapView.Listener, GoogleMap.OnMapClickListener, ClusterManager.OnClusterItemClickListener<MainClusterItem>, ClusterManager.OnClusterClickListener<MainClusterItem>, TruckSnippetView.Listener, DatesTabLayout.Listener, MainClusterRenderer.Listener, GatheringItemsView.Listener, View.OnClickListener, DatesManager.Listener, ClusterDistanceFragment.Listener {
    public static final String TAG = "TrucksMapFragment";
    private static final int ANIMATION_DURATION_MS = 300;
    private static final int LOADER_ID_TRUCKS_MAP = 1;

    // Default cluster distance used when no value has been stored in the preferences.
    private static final int MAX_DISTANCE_AT_ZOOM = 55;

    /**
     * A gathering with more than this many trucks (5 or more) is opened by posting a
     * GatheringSelectedEvent; one with 4 or fewer is shown in an on-map GatheringItemsView.
     */
    private static final int THRESHOLD_GATHERING = 4;
    /**
     * Zoom level the camera animates to when a gathering is tapped; when the integer zoom changes
     * to a level below it, the gathering views are emptied.
     */
    private static final float THRESHOLD_GATHERING_ZOOM = 17.0f;

    private TrucksMapFragmentModel model;
    private TrucksMapFragmentBinding binding;

    private GoogleMap map;
    private ClusterManager<MainClusterItem> clusterManager;

    private Analytics analytics;
    private MainApplication application;

    private Preferences preferences;
    private ClusterItemManager manager;
    private Database database;
    private DatesManager datesManager;

    private NonHierarchicalDistanceBasedAlgorithm<MainClusterItem> algorithm;
    private MapIconGenerator generator;

    /**
     * Set once the camera has been centred on the home location and its nearest item while the
     * fragment was visible; until then every updateClusterUI retries the centring.
     */
    private boolean hasZoomedToClosestItem;

    /**
     * Pools of two overlay views each, filled from the binding in onCreateView; a snippet view
     * that is not VISIBLE, or a gathering view that is empty, is free for the next tap.
     */
    private List<TruckSnippetView> views;
    private List<GatheringItemsView> gatheringItemsViews;
    /**
     * Latest loader results for all dates, not yet filtered; they start as empty lists so that
     * updateClusterUI and refreshMarkers can run before the first load finishes.
     */
    private List<TruckClusterItem> truckItems = Collections.emptyList();
    private List<EventClusterItem> eventItems = Collections.emptyList();
    /**
     * Items last handed to the cluster manager for the selected date, gatherings plus events;
     * updateCameraCenterPosition searches them for the nearest item and does nothing while the
     * list is empty.
     */
    private List<MainClusterItem> items = Collections.emptyList();

    private MainClusterRenderer renderer;

    /**
     * The lists are created in the constructor and are cleared and refilled in onCreateView,
     * because each new binding brings new view instances.
     */
    public TrucksMapFragment() {
        algorithm = new NonHierarchicalDistanceBasedAlgorithm<MainClusterItem>();
        views = new ArrayList<TruckSnippetView>(2);
        gatheringItemsViews = new ArrayList<>(2);
    }

    public static TrucksMapFragment newInstance() {
        TrucksMapFragment fragment = new TrucksMapFragment();
        fragment.setArguments(Bundle.EMPTY);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Shared services are taken from the application object at attach time, so they are set
        // before onCreateView and onMapReady use them.
        application = (MainApplication) context.getApplicationContext();

        analytics = application.getAnalytics();

        preferences = application.getPreferences();
        database = application.getDatabase();
        manager = application.newClusterItemManager();
        datesManager = application.getDatesManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = new TrucksMapFragmentModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TrucksMapFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        // The MapView keeps its state in a nested bundle under "mapViewSaveState", which
        // onSaveInstanceState writes; MapView.onCreate has to run before getMapAsync and the other
        // forwarded lifecycle calls.
        Bundle mapviewSaveState = (savedInstanceState != null) ? savedInstanceState.getBundle("mapViewSaveState") : null;
        binding.mapView.onCreate(mapviewSaveState);

        // Clearing first keeps each pool at exactly two views when the view is created again for
        // the same fragment instance.
        views.clear();
        gatheringItemsViews.clear();
        views.add(binding.primaryTruckSnippetView);
        views.add(binding.secondaryTruckSnippetView);

        gatheringItemsViews.add(binding.primaryExpandedClusterView);
        gatheringItemsViews.add(binding.secondaryExpandedClusterView);

        binding.primaryTruckSnippetView.setListener(this);
        binding.secondaryTruckSnippetView.setListener(this);

        binding.primaryExpandedClusterView.setListener(this);
        binding.secondaryExpandedClusterView.setListener(this);

        binding.geolocationImageView.setOnClickListener(this);

        binding.mapView.setListener(this);
        // onMapReady arrives later and asynchronously; until then map and clusterManager stay
        // null, and the null checks in updateViewPositions and updateClusterUI cover that gap.
        binding.mapView.getMapAsync(this);

        binding.tabLayout.setListener(this);

        // A long press of five seconds on the geolocation button opens the cluster distance dialog.
        binding.geolocationImageView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    TrucksMapFragment.this.onGeolocationLongClick();
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch slop of 8 dp in pixels, e.g. 16 px at density 2; moving farther than that
                // from the down point on either axis cancels the pending long press.
                final float slop = v.getContext().getResources().getDisplayMetrics().density * 8;

                float x = event.getX();
                float y = event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = x;
                        downY = y;

                        // Schedules the long-press action five seconds after the finger goes down;
                        // a move beyond the slop, an up or a cancel removes it before it can fire.
                        v.postDelayed(runnable, 5000);
                    }

                    break;

                    case MotionEvent.ACTION_MOVE: {
                        if ((Math.abs(downX - x) > slop) || (Math.abs(downY - y) > slop)) {
                            v.removeCallbacks(runnable);
                        }
                    }

                    break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        v.removeCallbacks(runnable);
                    }

                    break;
                }

                // Returning false leaves the event unconsumed, so the normal click on release
                // still reaches onClick and a short tap works as usual.
                return false;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The tab layout keeps its dates across stop and start; they are replaced from the dates
        // manager only when hasDatesForWeek returns false for the dates it shows.
        List<LocalDate> currentDates = binding.tabLayout.getDates();

        if (!datesManager.hasDatesForWeek(currentDates)) {
            List<LocalDate> dates = datesManager.getDates();
            LocalDate selectedDate = datesManager.getSelectedDate();

            binding.tabLayout.setDates(dates, selectedDate);
        }

        datesManager.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // EventBus delivery happens only while resumed, so sync and operator events posted while
        // paused are not received; onResume reloads the data anyway.
        EventBus.getDefault().register(this);

        binding.mapView.onResume();

        // restartLoader drops any earlier load and starts a fresh one on each resume. The loading
        // flag stays true until onTrucksMapLoadFinished. The syncing flag is read straight from
        // both services, because SyncEvents were not received while paused.
        getLoaderManager().restartLoader(LOADER_ID_TRUCKS_MAP, TrucksMapLoader.newBundle(), callbacks);
        model.setLoading(true);

        model.setSyncing(SyncService.isSyncing() || IconSyncService.isSyncing());
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);

        binding.mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        datesManager.removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding.mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map view's state goes into its own bundle, copied from outState and stored under the
        // key that onCreateView reads back.
        Bundle mapviewSaveState = new Bundle(outState);

        try {
            binding.mapView.onSaveInstanceState(mapviewSaveState);
            outState.putBundle("mapViewSaveState", mapviewSaveState);
        } catch (NullPointerException e) {
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        binding.mapView.onLowMemory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.geolocation_image_view: {
                onGeolocationClick();
            }

            break;
        }
    }

    private void onGeolocationClick() {
        // With the fine-location permission and a ready map, it centres on the last stored
        // coordinates, not the home city, and turns on the map's own location layer; without the
        // permission it posts a GeolocationPermissionEvent for another component to handle.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (map != null) {
                double latitude = preferences.getLatitude(0.0d);
                double longitude = preferences.getLongitude(0.0d);

                updateCameraCenterPosition(latitude, longitude);

                map.setMyLocationEnabled(true);
            }
        } else {
            EventBus.getDefault().post(new GeolocationPermissionEvent());
        }
    }

    private void onGeolocationLongClick() {
        // The dialog starts with the current static distanceAtZoom, and its result comes back
        // through onDistanceChanged.
        ClusterDistanceFragment.newInstance(NonHierarchicalDistanceBasedAlgorithm.distanceAtZoom).show(getChildFragmentManager(), "ClusterDistanceFragment");
    }

    /**
     * After permission is granted, resets the camera to the starting position and home location,
     * then enables the location layer; does nothing before onMapReady.
     */
    public void notifyLocationPermissionGranted() {
        if (map == null) {
            return;
        }

        initCameraPosition();

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (map != null) {
                map.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void onDistanceChanged(ClusterDistanceFragment fragment, int distance) {
        // distanceAtZoom is static, so the new value applies to every instance of the algorithm,
        // and updateClusterUI re-clusters with it at once; this method does not store it, and
        // onMapReady reads the value from the preferences again.
        NonHierarchicalDistanceBasedAlgorithm.distanceAtZoom = distance;

        updateClusterUI();
    }

    @Override
    public void onDateChanged(DatesManager manager, LocalDate date) {
        // Skips a date the tab already shows, so a change that started from this tab through
        // onDateSelected is not applied to it a second time.
        if (date.equals(binding.tabLayout.getSelectedDate())) {
            return;
        }

        binding.tabLayout.setSelectedDate(date);
    }

    @Override
    public void onDateSelected(DatesTabLayout tabLayout, LocalDate date) {
        // Snippets are hidden without animation and gathering views are emptied first, because
        // their items belong to the previous date; the map is re-clustered for the new date before
        // the dates manager is told.
        resetSnippetViews(null, false);
        resetGatheringItemsViews(null);

        updateClusterUI();
        datesManager.setSelectedDate(date);
    }

    @Override
    public void onScroll(EnhancedMapView mapView) {
        // Overlay views are placed with translations rather than as map markers, so they must be
        // moved on every scroll to stay over their map positions.
        updateViewPositions();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;

        if (null != map) {
            map.setInfoWindowAdapter(new TrucksMapInfoWindowAdapter(getContext()));

            // The cluster manager is built only here, and updateClusterUI returns early while it
            // is null, so data loaded before the map is applied by the call at the end of this
            // method.
            clusterManager = new ClusterManager<MainClusterItem>(getContext(), googleMap);

            // The cluster distance comes from the preferences, falling back to
            // MAX_DISTANCE_AT_ZOOM, and has to be set before the first clustering; the shared
            // algorithm field is wrapped in PreCachingAlgorithmDecorator.
            NonHierarchicalDistanceBasedAlgorithm.distanceAtZoom = preferences.getClusterDistance(MAX_DISTANCE_AT_ZOOM);
            clusterManager.setAlgorithm(new PreCachingAlgorithmDecorator<MainClusterItem>(algorithm));

            generator = application.newMapIconGenerator(getContext());

            // The renderer reports each clustering to onCluster and holds the markers whose icons
            // update() redraws through the generator.
            renderer = new MainClusterRenderer(getContext(), googleMap, clusterManager, generator);
            renderer.setListener(this);

            clusterManager.setRenderer(renderer);

            // The cluster manager takes camera changes so it can re-cluster on zoom, and marker
            // taps, which it routes to onClusterClick or onClusterItemClick; taps on the bare map
            // come to onMapClick.
            googleMap.setOnCameraChangeListener(clusterManager);
            googleMap.setOnMarkerClickListener(clusterManager);
            googleMap.setOnMapClickListener(this);
            clusterManager.setOnClusterClickListener(this);
            clusterManager.setOnClusterItemClickListener(this);

            // items is usually still empty here, so this call only moves to the fixed starting
            // position; the centring on the home location then happens in updateClusterUI once
            // items exist.
            initCameraPosition();

            {
                // The built-in location button is turned off; the layout's geolocation button,
                // handled in onGeolocationClick, takes its place.
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);

                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                }
            }
        }

        // Also runs when map is null; the clusterManager check inside then makes it a no-op.
        updateClusterUI();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the bare map collapses all snippet views with animation and resets the children
        // of the gathering views, but leaves the gathering views filled.
        resetSnippetViews(null, true);
        resetChildrenOfGatheringItemsViews();
    }

    @Override
    public void onCluster(MainClusterRenderer renderer) {
        // The zoom is cut to an integer, so views are reset only when a whole level is crossed:
        // moving from 14.2 to 14.9 keeps them, while moving from 14.9 to 15.1 resets them.
        int zoom = (int) map.getCameraPosition().zoom;

        if (zoom == model.getPreviousZoom()) {
            return;
        }

        model.setPreviousZoom(zoom);

        resetSnippetViews(null, false);

        // Below zoom 17 the gathering views are emptied as well; at 17 or above, the zoom that a
        // gathering tap animates to, they stay open.
        if (zoom < THRESHOLD_GATHERING_ZOOM) {
            resetGatheringItemsViews(null);
        }
    }

    @Override
    public boolean onClusterClick(Cluster<MainClusterItem> cluster) {
        // Zooms to fit every item of the tapped cluster with padding; returning true consumes the
        // tap, so the default marker handling does not run.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

        for (ClusterItem clusterItem : cluster.getItems()) {
            boundsBuilder.include(clusterItem.getPosition());
        }

        final int padding = getResources().getDimensionPixelSize(R.dimen.map_cluster_bounds_padding);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding));

        return true;
    }

    @Override
    public boolean onClusterItemClick(MainClusterItem clusterItem) {
        // Any item that is neither a truck nor a gathering is cast to EventClusterItem; returning
        // true consumes the tap.
        if (clusterItem instanceof TruckClusterItem) {
            onTruckClusterItemClick((TruckClusterItem) clusterItem);
        } else if (clusterItem instanceof GatheringClusterItem) {
            onGatheringClusterItemClick((GatheringClusterItem) clusterItem);
        } else {
            onEventClusterItemClick((EventClusterItem) clusterItem);
        }

        return true;
    }

    private void onTruckClusterItemClick(TruckClusterItem item) {
        // While both snippet views are visible, a further truck tap does nothing.
        TruckSnippetView view = getFreeSnippetView();

        if (view == null) {
            return;
        }

        Projection projection = map.getProjection();

        // deltaToCenter is the longitude span between screen x 0 and x at half the snippet's inner
        // width. Centring the camera that far east of the marker leaves the marker that many
        // pixels left of centre. For example, a width of 400 px with 16 px margins on each side
        // gives an offset of 184 px.
        LatLng upperLeft = projection.fromScreenLocation(new Point(0, 0));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int markerPointOffset = (view.getWidth() - params.leftMargin - params.rightMargin) / 2;
        LatLng upperLeftOffset = projection.fromScreenLocation(new Point(markerPointOffset, 0));
        double deltaToCenter = upperLeftOffset.longitude - upperLeft.longitude;

        LatLng position = item.getPosition();
        position = new LatLng(position.latitude, position.longitude + deltaToCenter);

        view.setItem(item);
        view.setExpanded(true, true);

        updateViewPositions();

        view.setVisibility(View.VISIBLE);

        CameraUpdate update = CameraUpdateFactory.newLatLng(position);
        map.animateCamera(update, ANIMATION_DURATION_MS, null);

        // Marking the item active and regenerating its icon highlights the marker; onHide clears
        // the flag again.
        item.setActive(true);
        update(item);

        // The other snippet view is collapsed with animation and all gathering views are emptied,
        // so only this truck's overlay stays open.
        resetSnippetViews(view, true);
        resetGatheringItemsViews(null);
    }

    private void onGatheringClusterItemClick(GatheringClusterItem item) {
        // The bounds of all child trucks give the centre that the camera zooms to at
        // THRESHOLD_GATHERING_ZOOM; the truck ids are collected for the event case below.
        LatLngBounds.Builder builder = LatLngBounds.builder();

        List<TruckClusterItem> children = item.getItems();
        String[] childIds = new String[children.size()];

        for (int i = 0, count = children.size(); i < count; ++i) {
            TruckClusterItem child = children.get(i);

            builder.include(child.getPosition());
            childIds[i] = child.getTruck().getId();
        }

        LatLngBounds bounds = builder.build();
        LatLng center = bounds.getCenter();
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(center, THRESHOLD_GATHERING_ZOOM);
        map.animateCamera(update);

        // A gathering of 5 trucks posts GatheringSelectedEvent with the five ids and the selected
        // date; a gathering of 3 is shown in a free GatheringItemsView instead.
        if (item.getAmount() > THRESHOLD_GATHERING) {
            LocalDate date = binding.tabLayout.getSelectedDate();
            EventBus.getDefault().post(new GatheringSelectedEvent(childIds, date));
        } else {
            GatheringItemsView view = getFreeGatheringItemsView();

            // When both gathering views are in use the method returns here, so in that case the
            // snippet views are not collapsed.
            if (view == null) {
                return;
            }

            updateViewPositions();

            view.setItem(item);
            view.setItems(children);
            view.setVisibility(View.VISIBLE);

            // Empties the other gathering view and deactivates its gathering's marker.
            resetGatheringItemsViews(view);

            item.setActive(true);
            update(item);
        }

        // Reached both in the event case and after a gathering view has been shown.
        resetSnippetViews(null, true);
    }

    /**
     * Events have no on-map view; the tap is passed on along with the selected date.
     */
    private void onEventClusterItemClick(EventClusterItem item) {
        TruckEvent event = item.getEvent();
        LocalDate date = binding.tabLayout.getSelectedDate();

        EventBus.getDefault().post(new EventSelectedEvent(event, date));
    }

    /**
     * Collapses all snippet views except {@code view}.
     * <p>
     * If {@code view} is {@code null} it will be ignored. If {@code animated} is {@code false} the
     * views will be hidden as well.
     *
     * @param view The {@code TruckSnippetView} to exempt from resetting.
     */
    private void resetSnippetViews(TruckSnippetView view, boolean animated) {
        // With animated true, visibility is not changed here, so a collapsed view counts as busy
        // for getFreeSnippetView until it is made INVISIBLE, as onHide does.
        for (int i = 0, count = views.size(); i < count; ++i) {
            TruckSnippetView v = views.get(i);

            if (v.equals(view)) {
                continue;
            }

            v.setExpanded(false, animated);

            if (!animated) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Deactivates the gathering marker of each view that is not exempt and empties its list; an
     * empty view is what getFreeGatheringItemsView treats as free. Visibility is left unchanged.
     */
    private void resetGatheringItemsViews(GatheringItemsView exemptedView) {
        for (int i = 0, count = gatheringItemsViews.size(); i < count; ++i) {
            GatheringItemsView view = gatheringItemsViews.get(i);

            if (view.equals(exemptedView)) {
                continue;
            }

            GatheringClusterItem item = view.getItem();

            if (item != null) {
                item.setActive(false);
                update(item);
            }

            view.setItems(Collections.<TruckClusterItem>emptyList());
        }
    }

    /**
     * Calls reset(true) on both gathering views without emptying them, unlike
     * resetGatheringItemsViews.
     */
    private void resetChildrenOfGatheringItemsViews() {
        for (int i = 0, count = gatheringItemsViews.size(); i < count; ++i) {
            GatheringItemsView view = gatheringItemsViews.get(i);

            view.reset(true);
        }
    }

    /**
     * Returns the first snippet view that is not VISIBLE, or null when both are; visibility is the
     * only sign that a view is busy.
     */
    private TruckSnippetView getFreeSnippetView() {
        for (int i = 0, count = views.size(); i < count; ++i) {
            TruckSnippetView view = views.get(i);

            if (view.getVisibility() == View.VISIBLE) {
                continue;
            }

            return view;
        }

        return null;
    }

    /**
     * Returns the first empty gathering view, or null when both hold items.
     */
    private GatheringItemsView getFreeGatheringItemsView() {
        for (int i = 0, count = gatheringItemsViews.size(); i < count; ++i) {
            GatheringItemsView view = gatheringItemsViews.get(i);

            if (view.isEmpty()) {
                return view;
            }
        }

        return null;
    }

    /**
     * Does nothing before the map is ready; otherwise it repositions every visible overlay using
     * one shared projection.
     */
    private void updateViewPositions() {
        if (map == null) {
            return;
        }

        Projection projection = map.getProjection();

        for (int i = 0, count = views.size(); i < count; ++i) {
            TruckSnippetView view = views.get(i);

            updateSnippetViewPosition(view, projection);
        }

        for (int i = 0, count = gatheringItemsViews.size(); i < count; ++i) {
            GatheringItemsView view = gatheringItemsViews.get(i);

            updateClusterViewPosition(view, projection);
        }
    }

    private void updateSnippetViewPosition(TruckSnippetView view, Projection projection) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        TruckClusterItem item = view.getItem();

        if (item == null) {
            return;
        }

        // Translates the view so its marker is centred horizontally on the item and its bottom
        // edge sits on it. For example, screen point (500, 800), marker width 60, left margin 16
        // and height 200 give translations of 454 and 600.
        Point point = projection.toScreenLocation(item.getPosition());

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int width = view.getMarkerWidth();
        int height = view.getHeight();

        view.setTranslationX(point.x - width / 2 - params.leftMargin);
        view.setTranslationY(point.y - height);
    }

    private void updateClusterViewPosition(GatheringItemsView view, Projection projection) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        LatLng position = view.getPosition();

        if (position == null) {
            return;
        }

        // Centres the view on the gathering's position. For example, point (300, 400) with a
        // 200×100 view gives translations of 200 and 350.
        Point point = projection.toScreenLocation(position);

        int width = view.getWidth();
        int height = view.getHeight();

        view.setTranslationX(point.x - width / 2);
        view.setTranslationY(point.y - height / 2);
    }

    /**
     * Initialised with the field so restartLoader can use it from onResume on; each load builds a
     * TrucksMapLoader from the bundle of TrucksMapLoader.newBundle() and hands its result to
     * onTrucksMapLoadFinished.
     */
    private LoaderManager.LoaderCallbacks<TrucksMapLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<TrucksMapLoader.Result>() {
        @Override
        public Loader<TrucksMapLoader.Result> onCreateLoader(int id, Bundle args) {
            return new TrucksMapLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<TrucksMapLoader.Result> loader, TrucksMapLoader.Result result) {
            onTrucksMapLoadFinished(result);
        }

        @Override
        public void onLoaderReset(Loader<TrucksMapLoader.Result> loader) {
        }
    };

    /**
     * Stores the lists for all dates, then re-clusters for the selected one; if the map is not
     * ready yet, that step is left to onMapReady.
     */
    private void onTrucksMapLoadFinished(TrucksMapLoader.Result result) {
        truckItems = result.truckItems;
        eventItems = result.eventItems;

        updateClusterUI();

        model.setLoading(false);
    }

    private void updateClusterUI() {
        if (null == clusterManager) {
            return;
        }

        // Items are picked for the selected date, both lists go through the distance filter,
        // trucks are gathered, events are appended, and clearItems runs before addItems so no
        // markers from the previous date remain.
        LocalDate date = binding.tabLayout.getSelectedDate();

        List<TruckClusterItem> truckClusterItems = manager.getTruckClusterItemsForDate(truckItems, date);
        List<EventClusterItem> eventClusterItems = manager.getEventClusterItemsForDate(eventItems, date);

        application.getTruckEventDistanceFilter().filter(truckClusterItems, eventClusterItems);

        // The list returned by gather is extended with the events and becomes the items field used
        // for camera centring.
        items = application.getGatheringManager().gather(truckClusterItems);
        items.addAll(eventClusterItems);

        clusterManager.clearItems();
        clusterManager.addItems(items);
        clusterManager.cluster();

        // Until a centring has succeeded, each re-cluster retries it with the home city's
        // coordinates, or with the stored location when no home city is found.
        if (!hasZoomedToClosestItem) {
            String cityId = preferences.getHomeCity(null);
            HomeCity city = database.getHomeCity(cityId);

            double latitude = (city != null) ? city.getLatitude() : preferences.getLatitude(0d);
            double longitude = (city != null) ? city.getLongitude() : preferences.getLongitude(0d);

            updateCameraCenterPosition(latitude, longitude);
        }
    }

    private void initCameraPosition() {
        // Moves at once to a fixed starting camera position from GoogleMapsUtils, then tries the
        // same home-city or stored-location centring as updateClusterUI.
        CameraPosition cameraPosition = GoogleMapsUtils.getCameraPositionForGermany();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        String cityId = preferences.getHomeCity(null);
        HomeCity city = database.getHomeCity(cityId);

        double latitude = (city != null) ? city.getLatitude() : preferences.getLatitude(0d);
        double longitude = (city != null) ? city.getLongitude() : preferences.getLongitude(0d);

        updateCameraCenterPosition(latitude, longitude);
    }

    private void updateCameraCenterPosition(double latitude, double longitude) {
        // There is nothing to centre on without items, and 0,0, the default used when no location
        // is stored, is treated as no location.
        if (items.isEmpty()) {
            return;
        }

        if (latitude == 0d && longitude == 0d) {
            return;
        }

        LatLng position = new LatLng(latitude, longitude);

        // The camera fits bounds built by GoogleMapsUtils around the location and its nearest
        // item, with null passed when there is no nearest item.
        MainClusterItem closestClusterItem = manager.getClosestItem(items, position);
        LatLng closestClusterItemPosition = (closestClusterItem != null) ? closestClusterItem.getPosition() : null;

        LatLngBounds bounds = GoogleMapsUtils.getCenteredBounds(position, closestClusterItemPosition);

        // While the fragment is hidden, no camera move is made and the flag stays false, so the
        // next updateClusterUI tries again.
        if (!isHidden()) {
            final int padding = getResources().getDimensionPixelSize(R.dimen.map_bounds_padding);
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            hasZoomedToClosestItem = true;
        }
    }

    @Override
    public void onClick(TruckSnippetView view, TruckClusterItem clusterItem) {
        // Posts OperatorSelectedEvent with the selected date and records the page view under the
        // operator's name.
        Operator operator = clusterItem.getOperator();
        LocalDate date = binding.tabLayout.getSelectedDate();

        EventBus.getDefault().post(new OperatorSelectedEvent(operator, date));

        analytics.trackPageOperator(operator.getName());
    }

    @Override
    public void onHide(TruckSnippetView snippetView) {
        // Clears the marker's active highlight and frees the view for getFreeSnippetView by making
        // it INVISIBLE.
        TruckClusterItem item = snippetView.getItem();

        if (item != null) {
            item.setActive(false);
            update(item);
        }

        snippetView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHide(GatheringItemsView view) {
        // Only hides the view; its items stay, so it is not free until resetGatheringItemsViews
        // empties it.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSnippetClick(GatheringItemsView gatheringItemsView, TruckSnippetView snippetView) {
        // Does the same as onClick for a snippet inside a gathering view; the snippet's item is
        // expected to be set.
        TruckClusterItem item = snippetView.getItem();

        Operator operator = item.getOperator();
        LocalDate date = binding.tabLayout.getSelectedDate();

        EventBus.getDefault().post(new OperatorSelectedEvent(operator, date));

        analytics.trackPageOperator(operator.getName());
    }

    @Override
    public void onSnippetMarkerClick(GatheringItemsView view, TruckSnippetView snippetView) {
        Projection projection = map.getProjection();

        LatLng upperLeft = projection.fromScreenLocation(new Point(0, 0));

        // The snippet's marker point in pixels is its centre plus its translation minus half the
        // marker width. For example, width 300, translation 40 and marker width 60 give x 160.
        // That pixel's lat/lng distance from the screen's top-left corner is added to the
        // gathering position to get the camera target.
        int markerPointOffset = (int) (snippetView.getWidth() / 2 + snippetView.getTranslationX() - snippetView.getMarkerWidth() / 2);
        int verticalOffset = (int) snippetView.getTranslationY();
        LatLng offset = projection.fromScreenLocation(new Point(markerPointOffset, verticalOffset));

        double horizontalDelta = offset.longitude - upperLeft.longitude;
        double verticalDelta = offset.latitude - upperLeft.latitude;

        LatLng position = view.getPosition();

        if (position == null) {
            return;
        }

        position = new LatLng(position.latitude + verticalDelta, position.longitude + horizontalDelta);

        CameraUpdate update = CameraUpdateFactory.newLatLng(position);
        map.animateCamera(update, ANIMATION_DURATION_MS, null);

        resetSnippetViews(null, true);
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread; it updates marker
     * icons first, then the open snippets, then the gathering views for that operator.
     */
    @Subscribe
    public void onOperatorUpdate(OperatorEvent event) {
        refreshMarkers(event.operator, event.status);
        refreshSnippetViews(event.operator);
        refreshGatheringViews(event.operator);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSync(SyncFinishedEvent event) {
        // Both sync-finished events reload the data on the main thread, and the loading flag stays
        // set until the new result arrives.
        getLoaderManager().restartLoader(LOADER_ID_TRUCKS_MAP, TrucksMapLoader.newBundle(), callbacks);
        model.setLoading(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconSyncFinished(IconSyncFinishedEvent event) {
        getLoaderManager().restartLoader(LOADER_ID_TRUCKS_MAP, TrucksMapLoader.newBundle(), callbacks);
        model.setLoading(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSync(SyncEvent event) {
        // The flag is true while either service reports that it is syncing.
        model.setSyncing(SyncService.isSyncing() || IconSyncService.isSyncing());
    }

    /**
     * Only the loaded truck items are changed: each item of this operator gets the new status and,
     * if its marker is on the map, a new icon.
     */
    private void refreshMarkers(Operator operator, OperatorStatus status) {
        for (int i = 0, count = truckItems.size(); i < count; ++i) {
            TruckClusterItem item = truckItems.get(i);

            if (operator.equals(item.getOperator())) {
                item.setStatus(status);
                update(item);
            }
        }
    }

    private void refreshSnippetViews(Operator operator) {
        for (int i = 0, count = views.size(); i < count; ++i) {
            TruckSnippetView snippetView = views.get(i);
            TruckClusterItem clusterItem = snippetView.getItem();
            // An empty snippet view gives a null operator, which does not match.
            Operator itemOperator = (clusterItem != null) ? clusterItem.getOperator() : null;

            if (operator.equals(itemOperator)) {
                snippetView.refresh();
            }
        }
    }

    /**
     * Every gathering view is given the operator and does its own matching.
     */
    private void refreshGatheringViews(Operator operator) {
        for (int i = 0, count = gatheringItemsViews.size(); i < count; ++i) {
            GatheringItemsView view = gatheringItemsViews.get(i);

            view.refresh(operator);
        }
    }

    private void update(MainClusterItem item) {
        // Items inside a cluster, or not drawn yet, have no marker and are skipped.
        Marker marker = renderer.getMarker(item);

        if (marker == null) {
            return;
        }

        generator.setIcon(item, marker);
    }

    /**
     * Marker taps on a standalone snippet view do nothing.
     */
    @Override
    public void onMarkerClick(TruckSnippetView view, TruckClusterItem clusterItem) {
    }
}
