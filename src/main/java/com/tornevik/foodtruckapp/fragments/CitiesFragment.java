/*
 * Shows the cities of one country in a RecyclerView and stores the city the user taps as the home
 * city. newInstance puts the country ID into the arguments, onCreate copies it into the view
 * model, and onActivityCreated starts a loader keyed by that ID while the model shows loading.
 * When the loader delivers, both the model and the adapter receive the city list and loading ends.
 * A tap saves the city name in Preferences, starts a drive sync and posts CitySelectedEvent.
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

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.adapters.CitiesAdapter;
import com.tornevik.foodtruckapp.adapters.CityViewHolder;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.databinding.CitiesFragmentBinding;
import com.tornevik.foodtruckapp.events.CitySelectedEvent;
import com.tornevik.foodtruckapp.loaders.CitiesLoader;
import com.tornevik.foodtruckapp.services.DriveService;
import com.tornevik.foodtruckapp.viewmodels.CitiesFragmentModel;
import com.tornevik.foodtruckapp.viewmodels.CityItemModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Cities list
 */

public class CitiesFragment extends Fragment implements CitiesAdapter.Listener {
    public static final String TAG = CitiesFragment.class.getSimpleName();

    public static CitiesFragment newInstance(String countryId) {
        CitiesFragment fragment = new CitiesFragment();
        Bundle args = new Bundle(1);

        args.putString(KEY_COUNTRY_ID, countryId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The ID is scoped to this fragment's own LoaderManager, so the same value 100 in
     * CountriesFragment does not collide with it.
     */
    private static final int LOADER_ID_CITIES = 100;
    private static final String KEY_COUNTRY_ID = "COUNTRY_ID";

    private MainApplication application;
    private Preferences preferences;

    private CitiesAdapter adapter = new CitiesAdapter();
    private CitiesFragmentBinding binding;
    private CitiesFragmentModel model;

    /**
     * Kept in a field so the same callbacks object is handed to initLoader; onLoaderReset does
     * nothing, so the adapter keeps the last list it received.
     */
    private LoaderManager.LoaderCallbacks<CitiesLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<CitiesLoader.Result>() {

        @Override
        public Loader<CitiesLoader.Result> onCreateLoader(int id, Bundle args) {
            return new CitiesLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<CitiesLoader.Result> loader, CitiesLoader.Result result) {
            onCitiesLoadFinished(result);
        }

        @Override
        public void onLoaderReset(Loader<CitiesLoader.Result> loader) {

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resolved at attach time, before onCreate, so that onCityClick can write to Preferences
        // without looking them up again.
        application = (MainApplication) context.getApplicationContext();
        preferences = application.getPreferences();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        model = new CitiesFragmentModel();
        // Assumes the fragment was built by newInstance; if it was not, getArguments() returns
        // null and this line throws.
        model.setCountryId(arguments.getString(KEY_COUNTRY_ID));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = CitiesFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set before initLoader because a loader that already holds results can call
        // onLoadFinished straight away, and that call clears the flag.
        model.setLoading(true);

        // After a configuration change, initLoader reuses the existing loader with this ID, so the
        // bundle only takes effect when the loader is first created.
        getLoaderManager().initLoader(
                LOADER_ID_CITIES,
                CitiesLoader.newBundle(model.getCountryId()),
                callbacks);
    }

    @Override
    public void onCityClick(CitiesAdapter adapter, CityViewHolder holder, CityItemModel item) {
        HomeCity city = item.getCity();
        // A null city saves a null home-city name rather than throwing.
        String cityName = city == null ? null : city.getName();
        preferences.setHomeCity(cityName);

        DriveService.syncDriveFromData(application);
        EventBus.getDefault().post(new CitySelectedEvent(item.getCity()));
    }

    private void onCitiesLoadFinished(CitiesLoader.Result result) {
        // The model and the adapter each receive the same list, so the bound layout and the rows
        // stay in step.
        model.setCities(result.cities);
        adapter.setCities(result.cities);
        model.setLoading(false);
    }
}
