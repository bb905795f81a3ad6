/*
 * Search screen that lists trucks and operators, narrowed by the search text, the date chosen in a
 * tab strip, and the selected tags. SearchLoader supplies the items and tags; each finished load
 * stores them in the model, refreshes the tag list and runs the filter again. Text edits, tag
 * toggles, date selection and location events all call updateFilter. updateFilter reads the
 * current text and the tab date and hands them, with the model's items and selected tags, to
 * SearchFilter. SearchFilter answers through onFilter, which fills the result list and reports the
 * truck count to analytics. The chosen date is exchanged with the shared DatesManager in both
 * directions. EventBus delivery is limited to the resumed state.
 */
package com.tornevik.foodtruckapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.adapters.OperatorViewHolder;
import com.tornevik.foodtruckapp.adapters.SearchAdapter;
import com.tornevik.foodtruckapp.adapters.SearchFilterAdapter;
import com.tornevik.foodtruckapp.adapters.TruckTagViewHolder;
import com.tornevik.foodtruckapp.adapters.TruckViewHolder;
import com.tornevik.foodtruckapp.analytics.Analytics;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.databinding.SearchFragmentBinding;
import com.tornevik.foodtruckapp.decorators.DividerItemDecoration;
import com.tornevik.foodtruckapp.events.LocationEvent;
import com.tornevik.foodtruckapp.events.OperatorSelectedEvent;
import com.tornevik.foodtruckapp.loaders.SearchLoader;
import com.tornevik.foodtruckapp.managers.DatesManager;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.models.TruckTag;
import com.tornevik.foodtruckapp.utils.InputMethodUtils;
import com.tornevik.foodtruckapp.utils.SearchFilter;
import com.tornevik.foodtruckapp.utils.TintUtils;
import com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel;
import com.tornevik.foodtruckapp.viewmodels.SearchFragmentModel;
import com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel;
import com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel;
import com.tornevik.foodtruckapp.widgets.DatesTabLayout;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.LocalDate;

public class SearchFragment extends Fragment implements DatesTabLayout.Listener, SearchFilter.Listener, SearchAdapter.Listener, TextWatcher, View.OnClickListener, View.OnKeyListener, DatesManager.Listener, SearchFilterAdapter.Listener
{
	public static final  String TAG = "SearchFragment";
	private static final int LOADER_ID_SEARCH = 1;
	private MainApplication   application;
	private Database          database;
	private Analytics         analytics;
	private DatesManager      datesManager;
	private SearchFragmentBinding binding;
	private SearchFragmentModel   model;
	private SearchAdapter         adapter         = new SearchAdapter();
	private SearchFilterAdapter   filterAdapter   = new SearchFilterAdapter();
	/**
	 * Loader callbacks: a finished search load is routed to onTruckLoadFinished.
	 */
	private LoaderManager.LoaderCallbacks<SearchLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<SearchLoader.Result>()
	{
		@Override
		public Loader<SearchLoader.Result> onCreateLoader(int id, Bundle args)
		{
			return new SearchLoader(getContext(), args);
		}

		@Override
		public void onLoadFinished(Loader<SearchLoader.Result> loader, SearchLoader.Result result)
		{
			onTruckLoadFinished(result);
		}

		@Override
		public void onLoaderReset(Loader<SearchLoader.Result> loader)
		{

		}
	};

	/**
	 * Filter results come back through onFilter, because onCreateView registers this fragment as
	 * the filter's listener.
	 */
	private SearchFilter     filter        = new SearchFilter();
	/**
	 * These start as an empty list and a null date. onCreateView passes them to the tab layout,
	 * and onStart may replace them with the DatesManager's dates.
	 */
	private List<LocalDate>  dates         = Collections.emptyList();
	private LocalDate selectedDate;

	public static SearchFragment newInstance()
	{
		SearchFragment fragment = new SearchFragment();

		Bundle args = Bundle.EMPTY;
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		// Shared services are fetched in onAttach, which runs before onCreate and onCreateView, so
		// later lifecycle steps can use them.
		application = (MainApplication) context.getApplicationContext();
		analytics = application.getAnalytics();
		database = application.getDatabase();
		datesManager = application.getDatesManager();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		model = new SearchFragmentModel();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = SearchFragmentBinding.inflate(inflater, container, false);
		binding.setModel(model);

		TintUtils.setColorTintList(binding.filterIconImageView, R.color.accent_activated_color);

		binding.searchRecycleView.addItemDecoration(new DividerItemDecoration(application));
		binding.searchRecycleView.setAdapter(adapter);
		// On first creation this passes the empty date list and a null selected date; onStart
		// supplies real dates.
		binding.tabLayout.setDates(dates, selectedDate);

		binding.filterRecyclerView.setHasFixedSize(true);
		binding.filterRecyclerView.setAdapter(filterAdapter);
		binding.filterOverlayView.setOnClickListener(this);
		binding.filterLayout.setOnClickListener(this);
		binding.closeImageView.setOnClickListener(this);
		binding.filterEditText.addTextChangedListener(this);
		binding.filterEditText.setOnKeyListener(this);

		adapter.setListener(this);
		filterAdapter.setListener(this);

		// Registering the listeners wires every input source to updateFilter and every filter
		// result to onFilter.
		filter.setListener(this);

		binding.tabLayout.setListener(this);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		initSearchLoader();
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);

		// Showing the fragment again calls initLoader with the same ID. The LoaderManager reuses
		// the existing loader, and if that loader already holds data it delivers the result to
		// onLoadFinished again, so the list is refiltered.
		if(!hidden) initSearchLoader();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		//Update tablayout with new dates from the dates manager on start.
		List<LocalDate> currentDates = binding.tabLayout.getDates();
		// The tab layout keeps its dates unless the DatesManager says they do not cover its week.
		// In that case both the date list and the selected date are replaced.
		if(!datesManager.hasDatesForWeek(currentDates))
		{
			List<LocalDate> dates = datesManager.getDates();
			LocalDate selectedDate = datesManager.getSelectedDate();
			binding.tabLayout.setDates(dates, selectedDate);
		}

		// The listener is added in onStart and removed in onStop, so DatesManager changes reach
		// this fragment only while it is started.
		datesManager.addListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Registration is paired with unregister in onPause, so the @Subscribe methods run only
		// while the fragment is resumed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();

		datesManager.removeListener(this);
	}

	@Subscribe
	public void onLocationChanged(LocationEvent event)
	{
		model.setLocation(event.location);

		updateFilter();
	}

	/**
	 * Date from global DateManager changed so now we update our date list with the new selected date.
	 * @param dateManager Reference to the DateManager
	 * @param date new selected date
	 */
	@Override
	public void onDateChanged(DatesManager dateManager, LocalDate date)
	{
		// Returns early when the tab layout already shows this date, so no redundant tab change is
		// made.
		if(date.equals(binding.tabLayout.getSelectedDate())) return;

		//Selected date differs. Update tab layout!
		binding.tabLayout.setSelectedDate(date);
	}

	@Override
	public void onDateSelected(DatesTabLayout tabLayout, LocalDate date)
	{
		//Save date
		selectedDate = date;

		// updateFilter reads the date from the tab layout, not from selectedDate, so the tab state
		// is what filters the list.
		updateFilter();

		//Post new date to other views
		datesManager.setSelectedDate(selectedDate);
	}

	@Override
	public void onTagClick(SearchFilterAdapter adapter, TruckTagViewHolder holder, TruckTagViewHolderModel model)
	{
		TruckTag tag = model.getTag();
		// The parameter model belongs to the clicked tag row, while this.model is the fragment's
		// model. The row's isSelected value decides whether the tag is added to or removed from
		// the fragment's selected set, and the matching on/off analytics event is sent with the
		// tag identifier.
		if(model.isSelected())
		{
			this.model.getSelectedTags().add(tag);

			analytics.trackSearchFilterOptionOnEvent(tag.identifier);
		} else
		{
			this.model.getSelectedTags().remove(tag);

			analytics.trackSearchFilterOptionOffEvent(tag.identifier);
		}

		updateFilter();
	}

	private void onTruckLoadFinished(SearchLoader.Result result)
	{
		// Items must be stored before updateFilter runs, because the filter reads them from
		// model.getItems(); tags are stored before the tag list is rebuilt.
		model.setItems(result.items);
		model.setTags(result.tags);

		updateFilterListUI();
		updateFilter();
	}

	@Override
	public void onTruckClicked(SearchAdapter adapter, TruckViewHolder holder, TruckViewHolderModel truck)
	{
		InputMethodUtils.hideKeyboard(this);

		// The truck row carries only an operator ID, so the operator is looked up in the database.
		// selectedDate stays null until a date has been chosen in the tab layout.
		EventBus.getDefault().post(new OperatorSelectedEvent(database.getOperator(truck.getOperatorID()), selectedDate));
	}

	@Override
	public void onOperatorClicked(SearchAdapter adapter, OperatorViewHolder holder, OperatorViewHolderModel operator)
	{
		InputMethodUtils.hideKeyboard(this);

		EventBus.getDefault().post(new OperatorSelectedEvent(operator.getOperator(), selectedDate));
	}

	@Override
	public void onFilter(SearchFilter filter, List<Object> items)
	{
		// Clears the loading flag that initSearchLoader set, then shows the filtered items.
		model.setLoading(false);
		model.setFilteredItems(items);

		updateListUI();

		//Track tags and trucks with tags
		//Get count trucks after filter is applied
		int numberOfTrucks = getNumberOfTrucks(items);
		analytics.trackPageSearchWithTags(numberOfTrucks);
	}

	private void updateListUI()
	{
		// The adapter receives the current location together with the items. The location is set
		// from LocationEvent in onLocationChanged.
		adapter.setItems(model.getFilteredItems(), model.getLocation());
	}

	private void updateFilterListUI()
	{
		filterAdapter.setTags(model.getTags());
		filterAdapter.setSelectedTags(model.getSelectedTags());
	}

	private void updateFilter()
	{
		// The current text, date and tags are read at call time, so any trigger refilters against
		// the full latest state rather than only the input that changed.
		String filter = binding.filterEditText.getText().toString();
		LocalDate date = binding.tabLayout.getSelectedDate();
		this.filter.filter(filter, model.getItems(), date, model.getSelectedTags());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Any edit to the search text closes the tag panel before refiltering.
		model.setFilterVisible(false);
		updateFilter();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// A tap on the overlay or on the filter row toggles the tag panel; the close icon only
			// hides it.
			case R.id.filter_overlay_view:
			case R.id.filter_layout:
				onFilterClick();
				break;

			case R.id.close_image_view:
				onCloseClick();
				break;
		}
	}

	private void onFilterClick()
	{
		model.setFilterVisible(!model.isFilterVisible());
	}

	private void onCloseClick()
	{
		model.setFilterVisible(false);
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event)
	{
		// Enter closes the tag panel. Returning false leaves the key event unconsumed, so the
		// EditText still handles it. The callback can fire for both key down and key up, which
		// only sets the same value twice.
		if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER) model.setFilterVisible(false);

		return false;
	}

	private void initSearchLoader()
	{
		getLoaderManager().initLoader(LOADER_ID_SEARCH, SearchLoader.newBundle(), callbacks);
		// Marks the model as loading; onFilter clears the flag when filtered results arrive.
		model.setLoading(true);
	}

	/**
	 * The filtered list holds mixed objects and only TruckItem instances are counted. For example,
	 * a list of one other object and two TruckItems gives 2.
	 */
	private int getNumberOfTrucks(List<Object> items)
	{
		int count = 0;
		for (int i = 0, size = items.size(); i < size; i++)
		{
			Object object = items.get(i);
			if(object instanceof TruckItem) count++;
		}
		return count;
	}
}
