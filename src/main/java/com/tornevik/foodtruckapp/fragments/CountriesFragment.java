/*
 * Lists countries in a RecyclerView and posts the ID of the country the user taps on the EventBus.
 * onCreate makes the view model, onCreateView binds it and attaches the adapter, and
 * onActivityCreated sets loading and starts a loader with a bundle from CountriesLoader. When that
 * loader finishes, the adapter receives the country IDs and loading ends. The fragment keeps no
 * selection itself; subscribers of CountrySelectedEvent decide what happens next.
 */
package com.tornevik.foodtruckapp.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.adapters.CountriesAdapter;
import com.tornevik.foodtruckapp.adapters.CountryViewHolder;
import com.tornevik.foodtruckapp.databinding.CountriesFragmentBinding;
import com.tornevik.foodtruckapp.events.CountrySelectedEvent;
import com.tornevik.foodtruckapp.loaders.CountriesLoader;
import com.tornevik.foodtruckapp.viewmodels.CountriesFragmentModel;
import com.tornevik.foodtruckapp.viewmodels.CountryItemModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Countries list
 */

public class CountriesFragment extends Fragment implements CountriesAdapter.Listener {
    public static final String TAG = CountriesFragment.class.getSimpleName();

    public static CountriesFragment newInstance() {
        CountriesFragment fragment = new CountriesFragment();

        // No arguments are needed, but a bundle is still set so that getArguments() does not
        // return null.
        fragment.setArguments(Bundle.EMPTY);
        return fragment;
    }

    /**
     * The ID is scoped to this fragment's LoaderManager, so it does not clash with the same value
     * in CitiesFragment.
     */
    private static final int LOADER_ID_COUNTRIES = 100;

    private CountriesAdapter adapter = new CountriesAdapter();
    private CountriesFragmentBinding binding;
    private CountriesFragmentModel model;

    /**
     * onLoaderReset does nothing, so the adapter keeps showing the last country IDs it received.
     */
    private LoaderManager.LoaderCallbacks<CountriesLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<CountriesLoader.Result>() {

        @Override
        public Loader<CountriesLoader.Result> onCreateLoader(int id, Bundle args) {
            return new CountriesLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<CountriesLoader.Result> loader, CountriesLoader.Result result) {
            onCountriesLoadFinished(result);
        }

        @Override
        public void onLoaderReset(Loader<CountriesLoader.Result> loader) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new CountriesFragmentModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = CountriesFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading is flagged before initLoader because cached results may be delivered
        // immediately, and that delivery turns the flag off.
        model.setLoading(true);
        getLoaderManager().initLoader(LOADER_ID_COUNTRIES, CountriesLoader.newBundle(), callbacks);
    }

    @Override
    public void onCountryClick(CountriesAdapter adapter, CountryViewHolder holder, CountryItemModel item) {
        // Only the event is posted here; unlike CitiesFragment, nothing is written to Preferences.
        EventBus.getDefault().post(new CountrySelectedEvent(item.getCountryId()));
    }

    private void onCountriesLoadFinished(CountriesLoader.Result result) {
        // Only the adapter receives the IDs; the model tracks only the loading flag, unlike
        // CitiesFragment, where the model also gets the list.
        adapter.setCountryIds(result.countryIds);
        model.setLoading(false);
    }
}
