/*
 * Shows a set of trucks grouped into TruckGroupItems. Each group shows its name, times, address
 * and travel estimate, with a row for each operator in the group. newInstance stores the truck ids
 * and date as arguments. onCreate copies them into a GatheringFragmentModel, which relies on the
 * application set in onAttach. onActivityCreated starts a GatheringLoader for those ids, and when
 * it finishes the result goes into the model and updateOperatorsUI rebuilds the list. The travel
 * estimate is fetched on a background thread for each group. Tapping an operator row posts an
 * OperatorSelectedEvent with the selected date.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.databinding.GatheringFragmentBinding;
import com.tornevik.foodtruckapp.events.OperatorSelectedEvent;
import com.tornevik.foodtruckapp.loaders.GatheringLoader;
import com.tornevik.foodtruckapp.managers.DirectionsManager;
import com.tornevik.foodtruckapp.models.TruckGroupItem;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.utils.IntentUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;
import com.tornevik.foodtruckapp.viewmodels.GatheringFragmentModel;
import com.tornevik.foodtruckapp.views.TwoLineButton;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.LocalDate;

public class GatheringFragment extends Fragment {

    public static final String TAG = "GatheringFragment";

    private static final String KEY_TRUCK_IDS = "TRUCK_IDS";
    private static final String KEY_SELECTED_DATE = "SELECTED_DATE";
    /**
     * The id is scoped to this fragment's LoaderManager; initLoader with the same id reconnects to
     * an existing loader instead of creating a new one.
     */
    private static final int LOADER_ID_GATHERING = 1;

    private MainApplication application;
    private DirectionsManager manager;
    private Preferences preferences;

    private GatheringFragmentModel model;
    private GatheringFragmentBinding binding;

    /**
     * The arguments bundle survives recreation; LocalDate from the threeten backport is
     * Serializable, so it can go in with putSerializable.
     */
    public static GatheringFragment newInstance(String[] truckIds, LocalDate selectedDate) {
        GatheringFragment fragment = new GatheringFragment();
        Bundle args = new Bundle(2);
        args.putStringArray(KEY_TRUCK_IDS, truckIds);
        args.putSerializable(KEY_SELECTED_DATE, selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These are anonymous inner callbacks, so they can reach getContext and the fragment's own
     * result handler.
     */
    private LoaderManager.LoaderCallbacks<GatheringLoader.Result> gatheringLoaderCallbacks = new LoaderManager.LoaderCallbacks<GatheringLoader.Result>() {
        @Override
        public Loader<GatheringLoader.Result> onCreateLoader(int loaderId, Bundle args) {
            // args is the bundle given to initLoader, built by GatheringLoader.newBundle from the
            // model's truck ids.
            return new GatheringLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<GatheringLoader.Result> loader, GatheringLoader.Result items) {
            // This can run more than once, for a new result or a redelivered one, so the handler
            // rebuilds the views from scratch each time.
            onGatheringLoadFinished(items);
        }

        @Override
        public void onLoaderReset(Loader<GatheringLoader.Result> loader) {
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        application = (MainApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        manager = application.getDirectionsManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String[] truckIds = arguments.getStringArray(KEY_TRUCK_IDS);
        LocalDate selectedDate = (LocalDate) arguments.getSerializable(KEY_SELECTED_DATE);

        // onAttach runs before onCreate, so application is already set when the model is built.
        model = new GatheringFragmentModel(application);
        model.setTruckIds(truckIds);
        model.setSelectedDate(selectedDate);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GatheringFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        binding.teaserView.setLogo(R.drawable.ic_gathering);
        binding.teaserView.setLogoBackground(R.drawable.yellow_circle_background);
        binding.teaserView.setTeaserBackground(R.drawable.bg_gathering_header);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so binding exists when results arrive; if a loader with
        // this id already exists, its last result is delivered again instead of loading anew.
        getLoaderManager().initLoader(LOADER_ID_GATHERING, GatheringLoader.newBundle(model.getTruckIds()), gatheringLoaderCallbacks);
    }

    private void onGatheringLoadFinished(GatheringLoader.Result items) {
        model.setItems(items.items);
        updateOperatorsUI();
    }

    private void updateOperatorsUI() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Earlier group views are cleared so that a redelivered result does not duplicate them.
        binding.operatorsLayout.removeAllViews();

        List<TruckGroupItem> groupItems = model.getItems();
        for (int i = 0, size = groupItems.size(); i < size; i++) {
            TruckGroupItem groupItem = groupItems.get(i);
            addView(inflater, binding.operatorsLayout, groupItem);
        }
    }


    /**
     * Builds one group card. The header reads the first TruckItem, so the group must contain at
     * least one item; a null truck there yields empty name text.
     */
    private void addView(LayoutInflater inflater, ViewGroup parent, final TruckGroupItem groupItem) {
        List<TruckItem> truckItems = groupItem.items;

        View view = inflater.inflate(R.layout.gathering_operators_group_item, parent, false);
        TextView nameTextView = (TextView) view.findViewById(R.id.name_text_view);
        TextView timesTextView = (TextView) view.findViewById(R.id.times_text_view);
        TextView addressTextView = (TextView) view.findViewById(R.id.address_text_view);
        ViewGroup operatorsLayout = (ViewGroup) view.findViewById(R.id.operators_layout);
        final TwoLineButton navigationButton = (TwoLineButton) view.findViewById(R.id.navigation_button);

        {
            Truck primaryTruck = truckItems.get(0).truck;
            String name = primaryTruck != null ? primaryTruck.getName() : null;
            nameTextView.setText(name);
        }

        {
            Truck primaryTruck = truckItems.get(0).truck;
            timesTextView.setText(TruckUtils.getTimes(application, primaryTruck));
        }

        {
            Truck primaryTruck = truckItems.get(0).truck;
            String fullAddress = TruckUtils.getFullAddress(application, primaryTruck);
            addressTextView.setText(fullAddress);
        }

        // A new thread keeps getResults off the main thread. Its answer returns through
        // navigationButton.post because views may only be changed on the main thread. One thread
        // starts per group each time the list is rebuilt.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Truck primaryTruck = groupItem.getPrimaryTruck();
                if (primaryTruck == null) {
                    return;
                }

                double destinationLatitude = primaryTruck.getLatitude();
                double destinationLongitude = primaryTruck.getLongitude();


                // Element 0 holds the duration and element 1 the distance; either may be null,
                // which selects the fallback text below.
                String[] durationAndDistance = manager.getResults(destinationLatitude, destinationLongitude);
                final String duration = durationAndDistance[0];
                final String distance = durationAndDistance[1];

                if (navigationButton == null) {
                    return;
                }

                navigationButton.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a duration of "12 min" and a distance of "5 km" give "12
                        // min (5 km)"; if either is null the no-direction string is shown instead.
                        if (duration != null && distance != null) {
                            navigationButton.setSecondLine(duration + " (" + distance + ")");
                        } else {
                            navigationButton.setSecondLine(navigationButton.getResources()
                                    .getString(R.string.location_info_label_no_direction_found));
                        }
                    }
                });
            }
        }).start();

        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Truck primaryTruck = groupItem.getPrimaryTruck();
                if (primaryTruck == null) {
                    return;
                }

                // The origin comes from the preferences, with 0.0 passed to each getter.
                double originLatitude = preferences.getLatitude(0.0);
                double originLongitude = preferences.getLongitude(0.0);

                double destinationLatitude = primaryTruck.getLatitude();
                double destinationLongitude = primaryTruck.getLongitude();

                IntentUtils.startDirectionsActivity(GatheringFragment.this, originLatitude,
                        originLongitude, destinationLatitude, destinationLongitude);
            }
        });

        // Operator rows go into this group's own operators_layout, and the finished group view is
        // attached to the outer parent only after all rows are in place.
        for (TruckItem truckItem : truckItems) {
            addView(inflater, operatorsLayout, truckItem);
        }

        parent.addView(view);
    }

    /**
     * Builds one operator row. Overload resolution picks this method for TruckItem arguments and
     * the group version for TruckGroupItem.
     */
    private void addView(LayoutInflater inflater, ViewGroup parent, final TruckItem truckItem) {
        View view = inflater.inflate(R.layout.gathering_operators_item, parent, false);
        ImageView approvedImageView = (ImageView) view.findViewById(R.id.approved_image_view);
        ImageView logoImageView = (ImageView) view.findViewById(R.id.logo_image_view);
        TextView nameTextView = (TextView) view.findViewById(R.id.name_text_view);
        TextView offerTextView = (TextView) view.findViewById(R.id.offer_text_view);
        ImageView favoriteImageView = (ImageView) view.findViewById(R.id.favorite_image_view);

        final Operator operator = truckItem.operator;
        OperatorStatus operatorStatus = truckItem.status;

        // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the favorite
        // icon below.
        approvedImageView.setVisibility(operator.getApproved() ? View.VISIBLE : View.INVISIBLE);

        {
            String logoUrl = operator.getLogoUrl();
            // The logo is loaded from the file the icon cache returns for the URL, not fetched
            // from the URL itself; Glide.with(this) ties the request to the fragment's lifecycle.
            File file = application.getIconCache().getFile(logoUrl);
            Glide.with(this)
                    .load(file)
                    .into(logoImageView);
        }

        nameTextView.setText(operator.getName());
        offerTextView.setText(operator.getOffer());

        {
            // The icon stays hidden when the status is null or not favorited.
            boolean isVisible = false;
            if (operatorStatus != null) {
                isVisible = operatorStatus.getFavorited();
            }

            favoriteImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read from the model at click time and sent with the operator to
                // subscribers on the default bus.
                LocalDate selectedDate = model.getSelectedDate();

                OperatorSelectedEvent event = new OperatorSelectedEvent(operator, selectedDate);
                EventBus.getDefault().post(event);
            }
        });

        parent.addView(view);
    }
}
