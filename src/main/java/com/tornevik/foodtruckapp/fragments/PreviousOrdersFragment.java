/*
 * Shows the user's previous orders in a RecyclerView that is filled by a loader. Once the activity
 * exists, the fragment starts PreviousOrdersLoader through the LoaderManager. When the result
 * arrives, its objects are stored in the fragment's model and then handed to the adapter. The
 * model is bound to the inflated layout, and one adapter instance is created with the fragment and
 * attached again on each onCreateView. The host can call update() to have the adapter refresh
 * without a reload.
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
import com.tornevik.foodtruckapp.databinding.PreviousOrdersFragmentBinding;
import com.tornevik.foodtruckapp.loaders.PreviousOrdersLoader;
import com.tornevik.foodtruckapp.models.OrderItem;
import com.tornevik.foodtruckapp.viewmodels.PreviousOrdersFragmentModel;

public class PreviousOrdersFragment extends Fragment implements OrdersAdapter.Listener
{
	public static final         String TAG = "PreviousOrdersFragment";
	private static final        int  LOADER_ID_PREVIOUS_ORDERS = 1;
	private PreviousOrdersFragmentBinding binding;
	private PreviousOrdersFragmentModel   model;
	private MainApplication application;
	private OrdersAdapter adapter = new OrdersAdapter();
	/**
	 * Callbacks for the previous-orders loader: onCreateLoader builds the loader from the bundle
	 * given to initLoader, and a finished load is routed to onPreviousOrdersLoadFinished.
	 */
	private LoaderManager.LoaderCallbacks<PreviousOrdersLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<PreviousOrdersLoader.Result>()
	{
		@Override
		public Loader<PreviousOrdersLoader.Result> onCreateLoader(int id, Bundle args)
		{
			return new PreviousOrdersLoader(getContext(), args);
		}

		@Override
		public void onLoadFinished(Loader<PreviousOrdersLoader.Result> loader, PreviousOrdersLoader.Result result)
		{
			onPreviousOrdersLoadFinished(result);
		}

		@Override
		public void onLoaderReset(Loader<PreviousOrdersLoader.Result> loader)
		{

		}
	};

	public static PreviousOrdersFragment newInstance()
	{
		PreviousOrdersFragment fragment = new PreviousOrdersFragment();

		Bundle args = Bundle.EMPTY;
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The model is created here because onCreate runs before onCreateView, which binds it to
		// the layout.
		model = new PreviousOrdersFragmentModel();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = PreviousOrdersFragmentBinding.inflate(inflater, container, false);
		binding.setModel(model);

		// setHasFixedSize lets RecyclerView skip relayout of itself when only the adapter contents
		// change.
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setAdapter(adapter);

		adapter.setListener(this);

		return binding.getRoot();
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		// The cast requires the application class to be MainApplication; any other class throws
		// ClassCastException here.
		application = (MainApplication) context.getApplicationContext();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// initLoader reuses a live loader with the same ID, so recreating the view does not start
		// a second load.
		getLoaderManager().initLoader(LOADER_ID_PREVIOUS_ORDERS, PreviousOrdersLoader.newBundle(), callbacks);
	}

	private void onPreviousOrdersLoadFinished(PreviousOrdersLoader.Result result)
	{
		// The model is marked as having a result before its objects are stored; updateListUI then
		// passes those same objects to the adapter.
		model.setResult(true);
		model.setObjects(result.objects);

		updateListUI();
	}

	public void update()
	{
		// Asks the adapter to refresh what it already holds; the model and loader are not
		// involved.
		adapter.update();
	}

	private void updateListUI()
	{
		adapter.setObjects(model.getObjects());
	}

	@Override
	public void onOrderClick(OrdersAdapter adapter, OrderViewHolder holder, OrderItem order)
	{

	}

	@Override
	public void onOrderDeleteClick(OrdersAdapter adapter, OrderViewHolder holder, OrderItem order)
	{

	}
}
