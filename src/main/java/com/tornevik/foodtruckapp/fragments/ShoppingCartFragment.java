/*
 * Shows the shopping cart as a two-tab pager, one tab for open orders and one for order history,
 * with a total amount filled in by a background loader. onAttach grabs the application, onCreate
 * builds the view model from it, onCreateView binds that model and sets up the pager and tabs, and
 * onActivityCreated starts the cart loader. When the load finishes, the model gets a done flag and
 * the amount. When this fragment is shown again it asks its child order fragments to update, and
 * showFinishedOrdersFragment jumps the pager to the history tab.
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
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.adapters.ShoppingCartPagerAdapter;
import com.tornevik.foodtruckapp.adapters.cart.CartItem;
import com.tornevik.foodtruckapp.adapters.cart.CartOrdersItem;
import com.tornevik.foodtruckapp.adapters.cart.CartPreviousOrdersItem;
import com.tornevik.foodtruckapp.databinding.ShoppingCartFragmentBinding;
import com.tornevik.foodtruckapp.loaders.CartLoader;
import com.tornevik.foodtruckapp.utils.TabLayoutUtils;
import com.tornevik.foodtruckapp.viewmodels.ShoppingCartFragmentModel;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends Fragment {

    public static final String TAG = "ShoppingCartFragment";

    /**
     * Loader ids are scoped to each fragment's own LoaderManager, so reusing 1 in the other
     * fragments does not collide.
     */
    private static final int LOADER_ID_CART = 1;

    private MainApplication application;
    private ShoppingCartFragmentModel model;
    private ShoppingCartPagerAdapter adapter;
    private ShoppingCartFragmentBinding binding;

    public static ShoppingCartFragment newInstance() {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        // The fragment takes no parameters, so it gets an empty argument bundle.
        fragment.setArguments(Bundle.EMPTY);
        return fragment;
    }

    public ShoppingCartFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate in the fragment lifecycle, so the application is already set when
        // it is handed to the model.
        application = (MainApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new ShoppingCartFragmentModel(application);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ShoppingCartFragmentBinding.inflate(inflater, container, false);
        this.binding.setModel(model);
        // The child fragment manager keeps the pager's pages nested under this fragment, which is
        // where onHiddenChanged looks for them.
        this.adapter = new ShoppingCartPagerAdapter(getChildFragmentManager());
        this.binding.pager.setAdapter(adapter);
        this.binding.tabLayout.setupWithViewPager(binding.pager);
        // The list order is the tab order: index 0 is open orders and index 1 is history.
        List<CartItem> items = new ArrayList<>(2);
        items.add(new CartOrdersItem(getString(R.string.cart_label_open)));
        items.add(new CartPreviousOrdersItem(getString(R.string.cart_label_history)));
        adapter.setItems(items);
        // Called after setItems, once the pager already has both pages.
        TabLayoutUtils.setCustomView(binding.tabLayout, R.layout.dark_font_tab_view);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a loader with this id already exists, for example after a configuration change,
        // initLoader reuses it and delivers its last result again instead of reloading.
        getLoaderManager().initLoader(LOADER_ID_CART, CartLoader.newBundle(), callbacks);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Children are refreshed when this fragment is shown again. A null entry from
        // getFragments fails both instanceof checks and is skipped.
        if (!hidden) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof UnfinishedOrdersFragment) {
                    ((UnfinishedOrdersFragment)f).update();
                } else if (f instanceof PreviousOrdersFragment) {
                    ((PreviousOrdersFragment)f).update();
                }
            }

        }
    }

    /**
     * Keeps the last index holding a CartPreviousOrdersItem, or 0 if there is none; with [open,
     * history] the loop ends with i = 1, and false switches without the scroll animation.
     */
    public void showFinishedOrdersFragment() {
        List<CartItem> items = adapter.getItems();
        int itemCount = items.size();
        int i = 0;
        for (int index = 0; index < itemCount; index++) {
            if (items.get(index) instanceof CartPreviousOrdersItem) {
                i = index;
            }
        }
        binding.pager.setCurrentItem(i, false);
    }

    /**
     * Set up when the fragment is constructed, so it exists before onActivityCreated passes it to
     * initLoader.
     */
    private LoaderManager.LoaderCallbacks<CartLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<CartLoader.Result>() {
        @Override
        public Loader<CartLoader.Result> onCreateLoader(int id, Bundle args) {
            return new CartLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<CartLoader.Result> loader, CartLoader.Result data) {
            onCartLoadFinished(data);
        }

        @Override
        public void onLoaderReset(Loader<CartLoader.Result> loader) {

        }
    };

    private void onCartLoadFinished(CartLoader.Result result) {
        // The flag marks the load as complete; the amount comes straight from the loader result.
        model.setResult(true);
        model.setAmount(result.amount);
    }
}
