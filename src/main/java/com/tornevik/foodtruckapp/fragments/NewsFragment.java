/*
 * Shows a news list with pull-to-refresh, fed by a NewsLoader through the LoaderManager. The
 * model's loading flag is set when a load starts and cleared when results arrive, and
 * updateRefreshUI mirrors it onto the SwipeRefreshLayout. Tapping read more on an entry tracks an
 * analytics event and opens the entry's content URL.
 */
package com.tornevik.foodtruckapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.adapters.NewsAdapter;
import com.tornevik.foodtruckapp.adapters.NewsViewHolder;
import com.tornevik.foodtruckapp.analytics.Analytics;
import com.tornevik.foodtruckapp.databinding.NewsFragmentBinding;
import com.tornevik.foodtruckapp.loaders.NewsLoader;
import com.tornevik.foodtruckapp.utils.IntentUtils;
import com.tornevik.foodtruckapp.viewmodels.NewsFragmentModel;
import com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel;

public class NewsFragment extends Fragment implements NewsAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = NewsFragment.class.getSimpleName();

    /**
     * Fixed loader id, so initLoader and restartLoader all address the same news loader.
     */
    private static final int LOADER_ID_NEWS = 100;

    private MainApplication application;
    private Analytics analytics;
    private NewsFragmentModel model;
    private NewsFragmentBinding binding;
    private NewsAdapter adapter = new NewsAdapter();

    private LoaderManager.LoaderCallbacks<NewsLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<NewsLoader.Result>() {
        @Override
        public Loader<NewsLoader.Result> onCreateLoader(final int id, final Bundle args) {
            // Marks loading whenever a fresh loader is created, including after restartLoader.
            model.setLoading(true);
            return new NewsLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(final Loader<NewsLoader.Result> loader, final NewsLoader.Result data) {
            onNewsLoadFinished(data);
        }

        @Override
        public void onLoaderReset(final Loader<NewsLoader.Result> loader) {

        }
    };

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        // Bundle.EMPTY is the platform's shared empty bundle; this fragment reads no arguments.
        Bundle bundle = Bundle.EMPTY;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        application = (MainApplication) context.getApplicationContext();
        analytics = application.getAnalytics();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new NewsFragmentModel();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = NewsFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.dark_yellow);
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setListener(this);

        // Posted so it runs after the swipe layout has been attached and laid out.
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                updateRefreshUI();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader reuses an existing loader and its last result if there is one, and otherwise
        // starts a new load.
        getLoaderManager().initLoader(LOADER_ID_NEWS, NewsLoader.newBundle(), callbacks);

        model.setLoading(true);
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, this reattaches to the existing loader rather than
            // forcing a new load.
            getLoaderManager().initLoader(LOADER_ID_NEWS, NewsLoader.newBundle(), callbacks);
        }
    }

    private void onNewsLoadFinished(final NewsLoader.Result result) {
        model.setLoading(false);
        model.setEntries(result.entries);

        updateUI();
        updateRefreshUI();
    }

    private void updateUI() {
        adapter.update(model.getEntries());
    }

    /**
     * Swiping is disabled while loading, so a second refresh cannot start on top of a running
     * load, and the spinner shows exactly while loading.
     */
    private void updateRefreshUI() {
        boolean loading = model.isLoading();
        binding.swipeRefreshLayout.setEnabled(!loading);
        binding.swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void onRefresh() {
        // restartLoader discards the current loader and loads again, with onCreateLoader setting
        // the loading flag.
        getLoaderManager().restartLoader(LOADER_ID_NEWS, NewsLoader.newBundle(), callbacks);
    }

    @Override
    public void onReadMoreClick(final NewsAdapter adapter, final NewsViewHolder holder, final NewsViewHolderModel model) {
        analytics.trackNewsEvent(model.getNewsEntry());
        IntentUtils.startCustomTabs(this, model.getContentUrl());
    }
}
