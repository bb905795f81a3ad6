/*
 * Lists the orders that are not yet finished in a RecyclerView. A loader fills the view model, and
 * the model's objects are then handed to the adapter. The adapter is created with the fragment and
 * reports row taps back to it. A tap posts an OrderSelectedEvent tagged "COMPLETE_ORDER". A delete
 * tap removes the order from the Database and posts an OrderUpdateEvent. ShoppingCartFragment
 * calls update() when the cart is shown again.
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
import com.tornevik.foodtruckapp.adapters.OrderViewHolder;
import com.tornevik.foodtruckapp.adapters.OrdersAdapter;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.databinding.UnfinishedOrdersFragmentBinding;
import com.tornevik.foodtruckapp.events.OrderSelectedEvent;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;
import com.tornevik.foodtruckapp.loaders.UnfinishedOrdersLoader;
import com.tornevik.foodtruckapp.models.OrderItem;
import com.tornevik.foodtruckapp.viewmodels.UnfinishedOrdersFragmentModel;

import org.greenrobot.eventbus.EventBus;

public class UnfinishedOrdersFragment extends Fragment implements OrdersAdapter.Listener {

    public static final String TAG = "UnfinishedOrdersFragment";

    private static final int LOADER_ID_UNFINISHED_ORDERS = 1;

    private MainApplication application;
    private Database database;
    private UnfinishedOrdersFragmentModel model;
    private UnfinishedOrdersFragmentBinding binding;
    /**
     * Created with the fragment rather than the view, so the same adapter and its data are
     * reattached whenever onCreateView runs again.
     */
    private OrdersAdapter adapter = new OrdersAdapter();

    public static UnfinishedOrdersFragment newInstance() {
        UnfinishedOrdersFragment fragment = new UnfinishedOrdersFragment();
        fragment.setArguments(Bundle.EMPTY);
        return fragment;
    }

    public UnfinishedOrdersFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.application = (MainApplication) context.getApplicationContext();
        this.database = application.getDatabase();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new UnfinishedOrdersFragmentModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = UnfinishedOrdersFragmentBinding.inflate(inflater, container, false);
        this.binding.setModel(model);

        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes do not trigger a full layout pass.
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setAdapter(adapter);
        // This fragment receives both the order click and the delete click.
        this.adapter.setListener(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoaderManager loaderManager = getLoaderManager();
        // Started after the view exists, so the result can go straight into the bound model and
        // the adapter.
        loaderManager.initLoader(LOADER_ID_UNFINISHED_ORDERS, UnfinishedOrdersLoader.newBundle(), callbacks);
    }

    @Override
    public void onOrderClick(OrdersAdapter adapter, OrderViewHolder holder, OrderItem item) {
        Order order = item.order;
        // The tag string goes with the order so subscribers can tell what the selection is for.
        EventBus.getDefault().post(new OrderSelectedEvent(order, "COMPLETE_ORDER"));
    }

    @Override
    public void onOrderDeleteClick(OrdersAdapter adapter, OrderViewHolder holder, OrderItem item) {
        // The OrderUpdateEvent is posted only after the delete call has returned.
        database.delete(item.order);
        EventBus.getDefault().post(new OrderUpdateEvent(item.order));
    }

    /**
     * Called by ShoppingCartFragment when the cart is shown again.
     */
    public void update() {
        // Only the adapter is asked to refresh; the loader is not restarted, so the object list
        // stays as last delivered.
        adapter.update();
    }

    private LoaderManager.LoaderCallbacks<UnfinishedOrdersLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<UnfinishedOrdersLoader.Result>() {
        @Override
        public Loader<UnfinishedOrdersLoader.Result> onCreateLoader(int id, Bundle args) {
            return new UnfinishedOrdersLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<UnfinishedOrdersLoader.Result> loader, UnfinishedOrdersLoader.Result data) {
            onUnfinishedOrdersLoadFinished(data);
        }

        @Override
        public void onLoaderReset(Loader<UnfinishedOrdersLoader.Result> loader) {

        }
    };

    private void onUnfinishedOrdersLoadFinished(UnfinishedOrdersLoader.Result result) {
        // The flag marks loading as done before the objects are stored and pushed to the adapter.
        model.setResult(true);
        model.setObjects(result.objects);
        updateListUI();
    }

    private void updateListUI() {
        // The adapter always gets the model's current objects, so the model stays the one source
        // of the list.
        adapter.setObjects(model.getObjects());
    }
}
