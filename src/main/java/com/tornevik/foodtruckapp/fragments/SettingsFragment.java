/*
 * Settings screen with switches for news push, nearby-truck push and Drive sync, plus rows that
 * open the Play services license, a login page and city selection. The switches start from
 * Preferences in onCreate. Each change updates the model and the stored preference; the two push
 * switches then send the settings to Drive through DriveService. Row taps only flip the matching
 * switch, so every change goes through onCheckedChanged. The city shown comes from CityLoader,
 * which is restarted on each DriveSyncEvent while the click and check listeners are detached.
 */
package com.tornevik.foodtruckapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.customtabs.CustomTabActivityHelper;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.databinding.SettingsFragmentBinding;
import com.tornevik.foodtruckapp.events.ChooseCountryEvent;
import com.tornevik.foodtruckapp.events.DriveSyncEvent;
import com.tornevik.foodtruckapp.loaders.CityLoader;
import com.tornevik.foodtruckapp.managers.Locator;
import com.tornevik.foodtruckapp.services.DriveService;
import com.tornevik.foodtruckapp.viewmodels.SettingsFragmentModel;
import com.google.android.gms.common.GoogleApiAvailability;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	public static final String TAG = "SettingsFragment";
	private static final int LOADER_ID_CITY = 100;

	private MainApplication         application;
	private Preferences             preferences;
	private SettingsFragmentBinding binding;
	private SettingsFragmentModel   model;
	private Locator                 locator;
	/**
	 * Loader callbacks: a finished city load is routed to onCityLoadFinished.
	 */
	private LoaderManager.LoaderCallbacks<CityLoader.Result> callbacks = new LoaderManager.LoaderCallbacks<CityLoader.Result>()
	{
		@Override
		public Loader<CityLoader.Result> onCreateLoader(int id, Bundle args)
		{
			return new CityLoader(getContext(), args);
		}

		@Override
		public void onLoadFinished(Loader<CityLoader.Result> loader, CityLoader.Result result)
		{
			onCityLoadFinished(result);
		}

		@Override
		public void onLoaderReset(Loader<CityLoader.Result> loader)
		{

		}
	};

	public static SettingsFragment newInstance()
	{
		SettingsFragment fragment = new SettingsFragment();

		Bundle args = Bundle.EMPTY;
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		application = (MainApplication) context.getApplicationContext();
		// Preferences and the locator are fetched in onAttach because onCreate reads preferences
		// right away.
		preferences = application.getPreferences();
		locator = application.getLocator();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		model = new SettingsFragmentModel();
		// The model starts from the stored values, so the bound switches show the saved state.
		model.setNewsPushEnabled(preferences.isNewsPushEnabled(false));
		model.setTruckPushEnabled(preferences.isTruckPushEnabled(false));
		model.setDriveSyncEnabled(preferences.isDriveSyncEnabled(false));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = SettingsFragmentBinding.inflate(inflater, container, false);
		binding.setModel(model);
		// executePendingBindings applies the model to the switches now, before the listeners below
		// are attached. As a result the initial checked states do not reach onCheckedChanged and
		// trigger preference writes or Drive syncs.
		binding.executePendingBindings();

		binding.newsLayout.setOnClickListener(this);
		binding.nearbyTrucksLayout.setOnClickListener(this);
		binding.driveSyncLayout.setOnClickListener(this);
		binding.aboutPlayServicesTextView.setOnClickListener(this);
		binding.loginLayout.setOnClickListener(this);
		binding.cityLayout.setOnClickListener(this);

		binding.newsSwitch.setOnCheckedChangeListener(this);
		binding.nearbyTrucksSwitch.setOnCheckedChangeListener(this);
		binding.driveSyncSwitch.setOnCheckedChangeListener(this);

		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		getLoaderManager().initLoader(LOADER_ID_CITY, CityLoader.newBundle(), callbacks);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Registration is paired with unregister in onPause, so onDriveSync runs only while the
		// fragment is resumed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.news_layout:
				onNewsClick();
				break;
			case R.id.nearby_trucks_layout:
				onNearbyTrucksClick();
				break;
			case R.id.drive_sync_layout:
				onDriveSyncClick();
				break;
			case R.id.about_play_services_text_view:
				onAboutPlayServicesClick();
				break;
			case R.id.login_layout:
				onLoginClick();
				break;
			case R.id.city_layout:
				onCityClick();
				break;
		}
	}

	private void onNewsClick()
	{
		// Flipping the switch fires onCheckedChanged, which does the actual work; the row tap only
		// forwards to it.
		binding.newsSwitch.setChecked(!binding.newsSwitch.isChecked());
	}

	private void onNearbyTrucksClick()
	{
		binding.nearbyTrucksSwitch.setChecked(!binding.nearbyTrucksSwitch.isChecked());
	}

	private void onDriveSyncClick()
	{
		binding.driveSyncSwitch.setChecked(!binding.driveSyncSwitch.isChecked());
	}

	private void onAboutPlayServicesClick()
	{
		// The Play services license text is shown in a MessageFragment dialog owned by the child
		// fragment manager.
		String licenseText = GoogleApiAvailability.getInstance().getOpenSourceSoftwareLicenseInfo(getContext());
		MessageFragment.Builder builder = new MessageFragment.Builder(getContext());
		MessageFragment fragment = builder
				.title(R.string.about_google_play_services_title)
				.message(licenseText)
				.positive(R.string.about_google_play_services_action_positive)
				.build();
		fragment.show(getChildFragmentManager(), MessageFragment.TAG);
	}

	private void onLoginClick()
	{
		String locationUrl = "https://www.vendor.example/success-mobile/login.php";
		Uri loginUri = Uri.parse(locationUrl);
		CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
		// The login page opens in a Custom Tab through the helper. The fallback given to the
		// helper opens the same URI with a plain ACTION_VIEW intent.
		CustomTabActivityHelper.openCustomTab(getActivity(), customTabsIntent, loginUri, new CustomTabActivityHelper.CustomTabFallback()
		{
			@Override
			public void openUri(Activity activity, Uri uri)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}

	private void onCityClick()
	{
		// Posts a request on EventBus; this fragment does not handle the event itself.
		EventBus.getDefault().post(new ChooseCountryEvent());
	}

	@Override
	public void onCheckedChanged(CompoundButton switcher, boolean checked)
	{
		// Routes by switch ID; row taps reach here through setChecked, and so do direct toggles.
		switch (switcher.getId())
		{
			case R.id.news_switch:
				onNewsCheckedChanged(checked);
				break;
			case R.id.nearby_trucks_switch:
				onNearbyTrucksCheckedChanged(checked);
				break;
			case R.id.drive_sync_switch:
				onDriveSyncCheckedChanged(checked);
				break;
		}
	}

	private void onNewsCheckedChanged(boolean checked)
	{
		model.setNewsPushEnabled(checked);
		preferences.setNewsPushEnabled(checked);

		// The new value is saved before the sync, so DriveService works from the updated
		// preference.
		DriveService.syncDriveFromData(application);
	}

	private void onNearbyTrucksCheckedChanged(boolean checked)
	{
		if(checked)
		{
			// The locator is started only when the option is turned on; turning it off does not
			// stop it here.
			locator.start();
		}

		model.setTruckPushEnabled(checked);
		preferences.setTruckPushEnabled(checked);

		DriveService.syncDriveFromData(application);
	}

	private void onDriveSyncCheckedChanged(boolean checked)
	{
		if(checked)
		{
			// When the option is turned on, data is pulled from Drive first, and only then are the
			// model and preference set.
			DriveService.syncDataFromDrive(application, true);
		}

		model.setDriveSyncEnabled(checked);
		preferences.setDriveSyncEnabled(checked);
	}

	private void onCityLoadFinished(CityLoader.Result result)
	{
		// Marks the model as having a result and shows the loaded city.
		model.setResult(true);
		model.setCity(result.city);
	}

	public void onDeniedLocationSettings()
	{
		// Only the model's flag is cleared here; the stored preference is not written.
		model.setTruckPushEnabled(false);
	}

	public void onDeniedAuthorization()
	{
		// Only the model's flag is cleared here; the stored preference is not written.
		model.setDriveSyncEnabled(false);
	}

	/**
	 * ThreadMode.MAIN delivers the event on the main thread, which this handler needs because it
	 * touches views.
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void onDriveSync(DriveSyncEvent event)
	{
		//Remove listener
		//TODO Move this to databinding
		binding.newsLayout.setOnClickListener(null);
		binding.nearbyTrucksLayout.setOnClickListener(null);
		binding.newsSwitch.setOnCheckedChangeListener(null);
		binding.nearbyTrucksSwitch.setOnCheckedChangeListener(null);
		binding.driveSyncSwitch.setOnCheckedChangeListener(null);

		// restartLoader drops the previous city loader and starts a new load, so the city reflects
		// the data just synced.
		getLoaderManager().restartLoader(LOADER_ID_CITY, CityLoader.newBundle(), callbacks);

		//Add listener back
		binding.newsLayout.setOnClickListener(this);
		binding.nearbyTrucksLayout.setOnClickListener(this);
		binding.newsSwitch.setOnCheckedChangeListener(this);
		binding.nearbyTrucksSwitch.setOnCheckedChangeListener(this);
		binding.driveSyncSwitch.setOnCheckedChangeListener(this);
	}
}
