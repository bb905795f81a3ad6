/*
 * Runs the app's main screen: a bottom NavigationBar switches among five root tab fragments (news,
 * search, trucks map, shopping cart, settings), which stay in the container and are only hidden,
 * while EventBus events posted by those fragments push detail fragments on top. onBackPressed then
 * walks back through a fixed parent-per-type map, and updateNavigationUI keeps the bar's selection
 * in step with whichever fragment is visible. Resolution requests from the Locator and
 * GoogleDriveManager come back through onActivityResult and set flags, which onResumeFragments
 * hands to SettingsFragment. The class also shows the intro, no-connection and order dialogs, and
 * feeds the cart badge from a loader.
 */
package com.tornevik.foodtruckapp.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.analytics.Analytics;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.databinding.MainActivityBinding;
import com.tornevik.foodtruckapp.events.ChooseCountryEvent;
import com.tornevik.foodtruckapp.events.CitySelectedEvent;
import com.tornevik.foodtruckapp.events.ConnectionErrorEvent;
import com.tornevik.foodtruckapp.events.CountrySelectedEvent;
import com.tornevik.foodtruckapp.events.EventSelectedEvent;
import com.tornevik.foodtruckapp.events.GatheringSelectedEvent;
import com.tornevik.foodtruckapp.events.GeolocationPermissionEvent;
import com.tornevik.foodtruckapp.events.IngredientsEvent;
import com.tornevik.foodtruckapp.events.MenuSelectedEvent;
import com.tornevik.foodtruckapp.events.OperatorSelectedEvent;
import com.tornevik.foodtruckapp.events.OrderSelectedEvent;
import com.tornevik.foodtruckapp.events.OrderSentEvent;
import com.tornevik.foodtruckapp.events.PreOrderEvent;
import com.tornevik.foodtruckapp.events.SendOrderEvent;
import com.tornevik.foodtruckapp.fragments.CitiesFragment;
import com.tornevik.foodtruckapp.fragments.CountriesFragment;
import com.tornevik.foodtruckapp.fragments.GatheringFragment;
import com.tornevik.foodtruckapp.fragments.IngredientsFragment;
import com.tornevik.foodtruckapp.fragments.MenuFragment;
import com.tornevik.foodtruckapp.fragments.NewsFragment;
import com.tornevik.foodtruckapp.fragments.OperatorFragment;
import com.tornevik.foodtruckapp.fragments.OrderFragment;
import com.tornevik.foodtruckapp.fragments.SearchFragment;
import com.tornevik.foodtruckapp.fragments.SettingsFragment;
import com.tornevik.foodtruckapp.fragments.ShoppingCartFragment;
import com.tornevik.foodtruckapp.fragments.TruckEventFragment;
import com.tornevik.foodtruckapp.fragments.TrucksMapFragment;
import com.tornevik.foodtruckapp.fragments.dialogs.FoodtrucksMessageFragment;
import com.tornevik.foodtruckapp.init.InitFragment;
import com.tornevik.foodtruckapp.init.InitInfo;
import com.tornevik.foodtruckapp.init.InitTask;
import com.tornevik.foodtruckapp.loaders.CartAmountLoader;
import com.tornevik.foodtruckapp.managers.DatesManager;
import com.tornevik.foodtruckapp.managers.GoogleDriveManager;
import com.tornevik.foodtruckapp.managers.Locator;
import com.tornevik.foodtruckapp.managers.Toaster;
import com.tornevik.foodtruckapp.services.DriveService;
import com.tornevik.foodtruckapp.services.SendService;
import com.tornevik.foodtruckapp.services.SyncService;
import com.tornevik.foodtruckapp.utils.DateUtils;
import com.tornevik.foodtruckapp.utils.FragmentUtils;
import com.tornevik.foodtruckapp.utils.NetworkUtils;
import com.tornevik.foodtruckapp.widgets.NavigationBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Receives callbacks from the navigation bar, the location and Drive managers, and the message
 * dialogs, and subscribes to EventBus events only between onResume and onPause.
 */
public class MainActivity extends AppCompatActivity
    implements NavigationBar.Listener,
               Locator.Listener,
               GoogleDriveManager.Listener,
               FoodtrucksMessageFragment.Listener {

  public static final String TAG = "MainActivity";

  /**
   * Request codes for startResolutionForResult, dispatched in onActivityResult.
   */
  private static final int REQUEST_PLAY_SERVICES = 100;
  private static final int REQUEST_LOCATION_SETTINGS = 101;
  private static final int REQUEST_AUTHORIZATION = 102;

  /**
   * Codes handed to FoodtrucksMessageFragment and matched in onDialogResult, a separate channel
   * from onActivityResult, so sharing the values 100 to 102 with the request codes causes no
   * clash.
   */
  private static final int REQUEST_MESSAGE_INTRO = 100;
  private static final int REQUEST_MESSAGE_ORDER_SENT = 101;
  private static final int REQUEST_MESSAGE_CONNECTION_ERROR = 102;

  /**
   * Records which tab was last chosen. The map tab is 0, and showRootContainerFragment also falls
   * back to the map for any tag it does not recognise.
   */
  private static final int NAVIGATION_ID_NEWS = 1;
  private static final int NAVIGATION_ID_SEARCH = 2;
  private static final int NAVIGATION_ID_MAP = 0;
  private static final int NAVIGATION_ID_CART = 3;
  private static final int NAVIGATION_ID_SETTINGS = 4;

  private static final String TAG_SEND_ORDER = "SEND_ORDER";

  /**
   * Bundle keys for the state that onSaveInstanceState writes and onCreate reads back after a
   * recreation.
   */
  private static final String KEY_NAVIGATION_ID = "NAVIGATION_ID";
  private static final String KEY_HIDDEN_FRAGMENT_TAGS = "HIDDEN_FRAGMENT_TAGS";
  private static final String KEY_IS_LOCATION_SUPPRESSED = "IS_LOCATION_SUPPRESSED";
  private static final String KEY_IS_SHOWING_DIALOG = "IS_SHOWING_DIALOG";

  private static final int LOADER_ID_CART_AMOUNT = 1;

  private MainApplication application;
  private MainActivityBinding binding;
  private Locator locator;
  private Analytics analytics;
  private Preferences preferences;
  private GoogleDriveManager manager;
  private DatesManager datesManager;

  /**
   * Set in onResume and cleared in onPause, so onAttachFragment only touches the navigation bar
   * while the activity is in front.
   */
  private boolean isResumed;
  /**
   * These three flags are set from activity and permission results and consumed once in
   * onResumeFragments, where SettingsFragment and dialogs can be reached.
   */
  private boolean hasPermissionResult;
  private boolean hasDeniedLocationSettings;
  private boolean hasDeniedAuthorization;
  /**
   * Lets onStart skip the "call" position report on the start that directly follows onCreate,
   * which has already sent a "start" report.
   */
  private boolean hasSentPosition;
  /**
   * Stays true while the intro dialog is pending, so onStart does not start the locator before the
   * user dismisses it.
   */
  private boolean isLocationSuppressed;
  /**
   * Prevents the connection error dialog from opening on top of another message dialog. It is
   * cleared in onDialogResult.
   */
  private boolean isShowingDialog;

  private int navigationId;
  /**
   * After a recreation this holds the tags that were hidden at save time, and onResumeFragments
   * hides them again and then clears the list.
   */
  private List<String> hiddenFragmentTags = Collections.emptyList();

  @Override
  protected void attachBaseContext(Context newBase) {
    // Calligraphy wraps the base context so that the views inflated by this activity get its font
    // handling.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    // Only fragments placed in the main container drive the navigation bar. Dialogs are added
    // without a container, so their id does not match.
    if (fragment.getId() == R.id.container_layout && isResumed) {
      updateNavigationUI(fragment);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so the window and the restored fragments are built
    // with it.
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);

    application = (MainApplication) getApplication();
    preferences = application.getPreferences();
    locator = application.getLocator();
    manager = application.getGoogleDriveManager();
    datesManager = application.getDatesManager();
    analytics = application.getAnalytics();

    binding = DataBindingUtil.setContentView(this,
        R.layout.main_activity);
    // The bar reports taps back to onItemClick.
    binding.navigationBar.setListener(this);

    // On a first launch the map fragment and any startup dialogs go into one transaction. On a
    // recreation the FragmentManager restores the fragments itself, so only the saved fields are
    // read back.
    if (savedInstanceState == null) {
      TrucksMapFragment fragment = TrucksMapFragment.newInstance();
      FragmentManager manager = getSupportFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.add(R.id.container_layout, fragment,
          "TrucksMapFragment");

      // The intro check runs before the connection check because it sets isShowingDialog. On a
      // first launch on Android M or later with no network, only the intro is added and the
      // connection dialog is skipped.
      showMessageFragmentIfNecessary(transaction);
      showConnectionErrorFragmentIfNecessary(transaction);

      transaction.commit();
      binding.navigationBar.setSelectedId(R.id.trucks_layout);
    } else {
      navigationId = savedInstanceState.getInt(KEY_NAVIGATION_ID);
      hiddenFragmentTags = savedInstanceState.getStringArrayList(
          KEY_HIDDEN_FRAGMENT_TAGS);
      isLocationSuppressed = savedInstanceState
          .getBoolean(KEY_IS_LOCATION_SUPPRESSED);
      isShowingDialog = savedInstanceState
          .getBoolean(KEY_IS_SHOWING_DIALOG);

      // Re-evaluates the no-connection dialog after a recreation. A null transaction makes the
      // dialog show itself.
      showConnectionErrorFragmentIfNecessary(null);
    }

    // Reports the stored position with the "start" label once per creation. The same 0.0 argument
    // is passed to both preference getters.
    SendService.sendPosition(this, "start",
        preferences.getLatitude(0.0), preferences.getLongitude(0.0));
    hasSentPosition = true;

    // The cart amount loader survives configuration changes, and each result updates the badge
    // through onCartAmountLoadFinished.
    getSupportLoaderManager().initLoader(LOADER_ID_CART_AMOUNT,
        CartAmountLoader.newBundle(), cartAmountCallbacks);

  }

  @Override
  protected void onStart() {
    // The listener is registered before start() so that any failure start() reports reaches this
    // activity. While the intro dialog is pending, only the listener is added.
    locator.addListener(this);
    if (!isLocationSuppressed) {
      locator.start();
    }
    manager.addListener(this);
    // Each start triggers a Drive sync and the country, today, week and city syncs. The dates
    // manager is refreshed only when it lacks current dates.
    DriveService.syncDataFromDrive(this, false);
    if (!datesManager.hasCurrentDates()) {
      datesManager.update();
    }
    SyncService.syncCountries(this);
    SyncService.syncToday(this);
    SyncService.syncWeek(this);
    SyncService.syncCities(this);

    // Example: create, then start gives one "start" report, and the flag is cleared here. A later
    // stop and start then sends a "call" report, because the flag is now false.
    if (!hasSentPosition) {
      SendService.sendPosition(this, "call",
          preferences.getLatitude(0.0), preferences.getLongitude(0.0));
    }
    hasSentPosition = false;

    // InitTask runs on the shared thread pool. Its result comes back as an InitTask.ResultEvent to
    // onInitTaskFinished, but only if the activity is registered on the bus by then.
    InitTask task = new InitTask(application);
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    analytics.trackPageStart();

    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();

    isResumed = true;

    // Because the activity registers here and unregisters in onPause, non-sticky events posted
    // while it is paused are not delivered to it. OrderSentEvent is sticky so that it survives
    // this gap.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();

    // Each flag is handled once and then reset. If SettingsFragment is not in the manager, the
    // notice is dropped.
    if (hasDeniedLocationSettings) {
      SettingsFragment fragment = (SettingsFragment)
          getSupportFragmentManager().findFragmentByTag("SettingsFragment");
      if (fragment != null) {
        fragment.onDeniedLocationSettings();
      }
      hasDeniedLocationSettings = false;
    }

    if (hasDeniedAuthorization) {
      SettingsFragment fragment = (SettingsFragment)
          getSupportFragmentManager().findFragmentByTag("SettingsFragment");
      if (fragment != null) {
        fragment.onDeniedAuthorization();
      }
      hasDeniedAuthorization = false;
    }

    // After any permission result, including a denial, the activity checks again whether the
    // no-connection dialog is needed.
    if (hasPermissionResult) {
      showConnectionErrorFragmentIfNecessary(null);
      hasPermissionResult = false;
    }

    // Re-hides the fragments that were hidden before the recreation, because the restored
    // fragments may not keep their hidden state on their own.
    if (!hiddenFragmentTags.isEmpty()) {
      FragmentUtils.hideFragmentsByTag(getSupportFragmentManager(), hiddenFragmentTags);
      hiddenFragmentTags.clear();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    isResumed = false;

    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Mirrors onStart: the locator stops and both listeners are removed, so no resolution callback
    // arrives while the activity is stopped.
    locator.stop();
    locator.removeListener(this);
    manager.removeListener(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves only the tags that are hidden at this moment, so that the visible fragment stays the
    // same after a recreation.
    outState.putSerializable(KEY_NAVIGATION_ID, navigationId);
    outState.putStringArrayList(KEY_HIDDEN_FRAGMENT_TAGS,
        FragmentUtils.getHiddenFragmentTags(getSupportFragmentManager()));
    outState.putBoolean(KEY_IS_LOCATION_SUPPRESSED, isLocationSuppressed);
    outState.putBoolean(KEY_IS_SHOWING_DIALOG, isShowingDialog);
  }

  /**
   * Routes the results of the resolution requests only. Unknown request codes are ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_PLAY_SERVICES:
        onPlayServicesResult(resultCode, data);
        break;
      case REQUEST_LOCATION_SETTINGS:
        onLocationSettingsResult(resultCode, data);
        break;
      case REQUEST_AUTHORIZATION:
        onAuthorizationResult(resultCode, data);
        break;
    }
  }

  /**
   * Success restarts the locator. A cancellation marks location as denied for SettingsFragment and
   * turns off truck push notifications.
   */
  private void onPlayServicesResult(final int resultCode,
                                    final Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      locator.start();
    } else {
      hasDeniedLocationSettings = true;
      preferences.setTruckPushEnabled(false);
    }
  }

  private void onLocationSettingsResult(final int resultCode,
                                        final Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      locator.start();
    } else {
      hasDeniedLocationSettings = true;
      preferences.setTruckPushEnabled(false);
    }
  }

  /**
   * Success retries the Drive sync. A refusal marks authorization as denied for SettingsFragment
   * and turns off Drive sync in preferences.
   */
  private void onAuthorizationResult(final int resultCode,
                                     final Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      DriveService.syncDataFromDrive(this, false);
    } else {
      hasDeniedAuthorization = true;
      preferences.setDriveSyncEnabled(false);
    }
  }

  /**
   * The requestCode is not checked, so the result of the request made in onPermissionFailure,
   * which uses code 0, is handled here along with any other.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // permissions and grantResults are parallel arrays of equal length. Only a granted
    // fine-location entry starts the locator and tells the map fragment.
    final int count = permissions.length;
    for (int index = 0; index < count; index++) {
      final String permission = permissions[index];
      final int grantResult = grantResults[index];
      if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
          locator.start();
          notifyTrucksMapFragment();
        }
      }
    }
    hasPermissionResult = true;
  }

  // Backstack handling

  @Override
  public void onBackPressed() {
    // Picks the parent for the visible fragment. Tab roots other than the map return to the map,
    // the map uses the default back behaviour, and detail screens are removed to reveal their
    // parent. For a fragment type not listed here, back only refreshes the navigation bar.
    Fragment fragment = FragmentUtils.getVisibileFragment(getSupportFragmentManager());

    if (fragment instanceof TrucksMapFragment) {
      super.onBackPressed();
    } else if (fragment instanceof NewsFragment
        || fragment instanceof SearchFragment
        || fragment instanceof ShoppingCartFragment
        || fragment instanceof SettingsFragment) {
      navigationId = NAVIGATION_ID_MAP;
      showRootContainerFragment("TrucksMapFragment");
    } else if (fragment instanceof OperatorFragment) {
      // An operator opened from search goes back to search. Otherwise it goes back to a
      // TruckEventFragment if one exists, and failing that to the map.
      if (navigationId == NAVIGATION_ID_SEARCH) {
        removeFragmentAndShowContainerFragment("SearchFragment",
            fragment);
      } else if (getSupportFragmentManager().findFragmentByTag("TruckEventFragment") != null) {
        removeFragmentAndShowContainerFragment("TruckEventFragment",
            fragment);
      } else {
        removeFragmentAndShowContainerFragment("TrucksMapFragment",
            fragment);
      }
    } else if (fragment instanceof MenuFragment) {
      removeFragmentAndShowContainerFragment(OperatorFragment.TAG, fragment);
    } else if (fragment instanceof IngredientsFragment) {
      removeFragmentAndShowContainerFragment(MenuFragment.TAG, fragment);
    } else if (fragment instanceof GatheringFragment) {
      removeFragmentAndShowContainerFragment("TrucksMapFragment", fragment);
    } else if (fragment instanceof TruckEventFragment) {
      removeFragmentAndShowContainerFragment("TrucksMapFragment", fragment);
    } else if (fragment instanceof OrderFragment) {
      removeFragmentAndShowContainerFragment("ShoppingCartFragment",
          fragment);
    } else if (fragment instanceof CountriesFragment) {
      removeFragmentAndShowContainerFragment("SettingsFragment",
          fragment);
    } else if (fragment instanceof CitiesFragment) {
      removeFragmentAndShowContainerFragment(CountriesFragment.TAG,
          fragment);
    }

    // The bar is recomputed from whatever is visible once the transactions above have run.
    updateNavigationUI(null);
  }

  // NavigationBar.Listener

  @Override
  public void onItemClick(NavigationBar bar, int id) {
    // Ids not matched by any case do nothing. Each handler records navigationId before switching
    // tabs.
    switch (id) {
      case NavigationBar.ITEM_NEWS:
        onNewsItemClick();
        break;
      case NavigationBar.ITEM_SEARCH:
        onSearchItemClick();
        break;
      case NavigationBar.ITEM_TRUCKS:
        onTrucksItemClick();
        break;
      case NavigationBar.ITEM_CART:
        onCartItemClick();
        break;
      case NavigationBar.ITEM_SETTINGS:
        onSettingsItemClick();
        break;
    }
  }

  private void onNewsItemClick() {
    analytics.trackPageNews();
    navigationId = NAVIGATION_ID_NEWS;
    showRootContainerFragment("NewsFragment");
  }

  private void onSearchItemClick() {
    analytics.trackPageSearch();
    navigationId = NAVIGATION_ID_SEARCH;
    showRootContainerFragment("SearchFragment");
  }

  private void onTrucksItemClick() {
    navigationId = NAVIGATION_ID_MAP;
    showRootContainerFragment("TrucksMapFragment");
  }

  private void onCartItemClick() {
    navigationId = NAVIGATION_ID_CART;
    showRootContainerFragment("ShoppingCartFragment");
  }

  private void onSettingsItemClick() {
    analytics.trackPageSettings();
    navigationId = NAVIGATION_ID_SETTINGS;
    showRootContainerFragment("SettingsFragment");
  }

  // FoodtrucksMessageFragment.Listener

  @Override
  public void onDialogResult(FoodtrucksMessageFragment fragment, int code, int resulCode) {
    // isShowingDialog is cleared before dispatch, so any dialog result, whatever its code, allows
    // the connection error dialog again.
    isShowingDialog = false;
    switch (code) {
      case REQUEST_MESSAGE_INTRO:
        onIntroDialogResult(resulCode);
        break;
      case REQUEST_MESSAGE_ORDER_SENT:
        onOrderSentDialogResult(resulCode);
        break;
      case REQUEST_MESSAGE_CONNECTION_ERROR:
        onConnectionErrorDialogResult(resulCode);
        break;
    }
  }

  /**
   * Closing the intro lifts the location suppression, marks the tutorial done so it is not shown
   * again, and starts the locator that onStart held back.
   */
  private void onIntroDialogResult(int resultCode) {
    isLocationSuppressed = false;
    preferences.setFinishedTutorial(true);
    locator.start();
  }

  /**
   * Asks the cart fragment to show finished orders before switching to the cart tab, so the tab
   * opens on that view.
   */
  private void onOrderSentDialogResult(int resultCode) {
    ShoppingCartFragment fragment = (ShoppingCartFragment) getSupportFragmentManager()
        .findFragmentByTag("ShoppingCartFragment");
    if (fragment != null) {
      fragment.showFinishedOrdersFragment();
    }
    showRootContainerFragment("ShoppingCartFragment");
  }

  /**
   * Records that the no-connection dialog was shown, so showConnectionErrorFragmentIfNecessary
   * does not open it again.
   */
  private void onConnectionErrorDialogResult(int resultCode) {
    preferences.setShownConnectionErrorDialog(true);
  }

  /**
   * A null argument means use the currently visible fragment. Any fragment that is not a tab root,
   * such as a detail screen, selects 0.
   */
  private void updateNavigationUI(Fragment fragment) {
    if (fragment == null) {
      fragment = FragmentUtils.getVisibileFragment(getSupportFragmentManager());
    }

    if (fragment instanceof NewsFragment) {
      binding.navigationBar.setSelectedId(R.id.news_layout);
    } else if (fragment instanceof SearchFragment) {
      binding.navigationBar.setSelectedId(R.id.search_layout);
    } else if (fragment instanceof TrucksMapFragment) {
      binding.navigationBar.setSelectedId(R.id.trucks_layout);
    } else if (fragment instanceof ShoppingCartFragment) {
      binding.navigationBar.setSelectedId(R.id.cart_layout);
    } else if (fragment instanceof SettingsFragment) {
      binding.navigationBar.setSelectedId(R.id.settings_layout);
    } else {
      binding.navigationBar.setSelectedId(0);
    }
  }

  // Loaders

  private LoaderManager.LoaderCallbacks<CartAmountLoader.Result> cartAmountCallbacks
      = new LoaderManager.LoaderCallbacks<CartAmountLoader.Result>() {
    @Override
    public Loader<CartAmountLoader.Result> onCreateLoader(int id, Bundle args) {
      return new CartAmountLoader(MainActivity.this, args);
    }

    @Override
    public void onLoadFinished(Loader<CartAmountLoader.Result> loader,
                               CartAmountLoader.Result data) {
      onCartAmountLoadFinished(data);
    }

    @Override
    public void onLoaderReset(Loader<CartAmountLoader.Result> loader) {

    }
  };

  /**
   * The bar's article count comes straight from each loader result.
   */
  private void onCartAmountLoadFinished(CartAmountLoader.Result result) {
    binding.navigationBar.setNumberOfArticles(result.amount);
  }

  // InitTask

  @Subscribe
  public void onInitTaskFinished(InitTask.ResultEvent event) {
    // DialogFragment.show commits a transaction, which fails after the state has been saved, so
    // the event is ignored then.
    if (getSupportFragmentManager().isStateSaved()) return;

    InitInfo info = event.info;
    InitFragment fragment = (InitFragment) getSupportFragmentManager()
        .findFragmentByTag(InitFragment.TAG);
    // Valid info shows the blocking screen, or updates its text if it is already open. Null or
    // invalid info dismisses an open blocking screen.
    if (info != null && info.isValid()) {
      if (fragment != null) {
        fragment.update(info.getBlockingScreenTitle(), info.getBlockingScreenText());
      } else {
        fragment = InitFragment.newInstance(info.getBlockingScreenTitle(),
            info.getBlockingScreenText());
        fragment.show(getSupportFragmentManager(), InitFragment.TAG);
      }
    } else {
      if (fragment != null) {
        fragment.dismiss();
      }
    }
  }

  // OperatorFragment

  @Subscribe
  public void onTruckSelected(OperatorSelectedEvent event) {
    // Pushes the operator detail on top of every fragment that is currently visible.
    OperatorFragment fragment = OperatorFragment.newInstance(event.operator.getId());
    showContainerFragment(fragment, OperatorFragment.TAG);
  }

  // MenuFragment

  @Subscribe
  public void onMenuSelected(MenuSelectedEvent event) {
    // For a menu opened from an empty order, the stack is rebuilt as map, then operator, then
    // menu, but only when the truck's start date equals the selected date. A null truck or date
    // gives a null startDate, so the handler falls back to onBackPressed.
    if (event.isFromEmptyOrder) {
      LocalDate startDate = DateUtils.parseDateTimeToDate(event.truck != null
          ? event.truck.getStartDate() : null);
      LocalDate selectedDate = datesManager.getSelectedDate();
      boolean isSameDay = startDate != null
          && startDate.equals(selectedDate);
      if (isSameDay) {
        // executePendingTransactions in each helper makes these three steps apply in order before
        // the next one runs.
        showRootContainerFragment("TrucksMapFragment");
        showContainerFragment(OperatorFragment.newInstance(event.operator.getId()),
            OperatorFragment.TAG);
        showContainerFragment(MenuFragment.newInstance(event.operator, event.truck),
            MenuFragment.TAG);
      } else {
        onBackPressed();
      }
    } else {
      MenuFragment fragment = MenuFragment.newInstance(event.operator, event.truck);
      showContainerFragment(fragment, MenuFragment.TAG);
    }
  }

  // GatheringFragment

  @Subscribe
  public void onGatheringSelected(GatheringSelectedEvent event) {
    // Gathering and event details are added under the literal tags that onBackPressed and the
    // OperatorFragment back path look up.
    GatheringFragment fragment = GatheringFragment.newInstance(event.ids, event.selectedDate);
    showContainerFragment(fragment, "GatheringFragment");
  }

  // TruckEventFragment

  @Subscribe
  public void onTruckEventSelected(EventSelectedEvent event) {
    TruckEventFragment fragment = TruckEventFragment.newInstance(event.event.getId(),
        event.selectedDate);
    showContainerFragment(fragment, "TruckEventFragment");
  }

  // IngredientsFragment

  @Subscribe
  public void onMenuSelected(IngredientsEvent event) {
    // This overload is selected by the IngredientsEvent parameter type, even though it has the
    // same name as the MenuSelectedEvent handler.
    Fragment fragment = IngredientsFragment
        .newInstance(event.truck, event.menuItem, event.size);
    showContainerFragment(fragment, IngredientsFragment.TAG);
  }

  // OrderFragment

  @Subscribe
  public void onOrderSelected(OrderSelectedEvent event) {
    OrderFragment fragment = OrderFragment.newInstance(event.order.getId(), event.type);
    showContainerFragment(fragment, OrderFragment.TAG);
  }

  // CountriesFragment

  @Subscribe
  public void onChooseCountry(ChooseCountryEvent event) {
    CountriesFragment fragment = CountriesFragment.newInstance();
    showContainerFragment(fragment, CountriesFragment.TAG);
  }

  // CitiesFragment

  @Subscribe
  public void onCountrySelected(CountrySelectedEvent event) {
    CitiesFragment fragment = CitiesFragment.newInstance(event.countryId);
    showContainerFragment(fragment, CitiesFragment.TAG);
  }

  @Subscribe
  public void onCitySelected(CitySelectedEvent event) {
    // Returning to the settings tab removes the countries and cities screens, because
    // showRootContainerFragment removes every fragment that is not a tab root.
    showRootContainerFragment("SettingsFragment");
    updateNavigationUI(null);
  }

  // Fragments stack

  private void removeFragmentAndShowContainerFragment(String tag, Fragment replacement) {
    // Shows the parent fragment stored under tag and removes replacement. If the tag is not found,
    // the replacement is only removed.
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    Fragment fragment = manager.findFragmentByTag(tag);
    if (fragment != null) {
      transaction.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim);
      transaction.show(fragment);
    }

    transaction.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim);
    transaction.remove(replacement);

    transaction.commit();
    // Runs the commit at once, so updateNavigationUI and later lookups by tag see the new state.
    manager.executePendingTransactions();
  }

  private void showContainerFragment(Fragment fragment, String tag) {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // Hides every visible fragment in the manager, without removing it, so that the back handlers
    // can show it again later.
    List<Fragment> fragments = manager.getFragments();
    if (fragments != null) {
      final int count = fragments.size();
      for (int i = 0; i < count; i++) {
        Fragment oldFragment = fragments.get(i);
        if (oldFragment != null && !oldFragment.isHidden()) {
          transaction.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim);
          transaction.hide(oldFragment);
        }
      }
    }

    transaction.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim);
    // The new fragment is added on top under tag. Callers rely on that tag for later
    // findFragmentByTag calls.
    transaction.add(R.id.container_layout, fragment, tag);

    transaction.commit();
    manager.executePendingTransactions();
  }

  private void showRootContainerFragment(String tag) {
    // Switches to a tab root. Other tab roots are hidden and keep their state, while every other
    // fragment is removed. The target is shown if it exists and created otherwise.
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    Fragment fragment = manager.findFragmentByTag(tag);
    List<Fragment> fragments = manager.getFragments();
    if (fragments != null) {
      final int count = fragments.size();
      for (int index = 0; index < count; index++) {
        Fragment oldFragment = fragments.get(index);
        // The target is skipped here, so it is not hidden before it is shown below.
        if (oldFragment != null && !oldFragment.equals(fragment)) {
          if (oldFragment instanceof NewsFragment
              || oldFragment instanceof SearchFragment
              || oldFragment instanceof TrucksMapFragment
              || oldFragment instanceof ShoppingCartFragment
              || oldFragment instanceof SettingsFragment) {
            if (!oldFragment.isHidden()) {
              // The animations are set only for a fragment that is on screen, so hidden or
              // detached ones change without an animated exit.
              if (oldFragment.isVisible()) {
                transaction.setCustomAnimations(R.anim.fragment_enter_anim,
                    R.anim.fragment_exit_anim);
              }
              transaction.hide(oldFragment);
            }
          } else {
            if (oldFragment.isVisible()) {
              transaction.setCustomAnimations(R.anim.fragment_enter_anim,
                  R.anim.fragment_exit_anim);
            }
            transaction.remove(oldFragment);
          }
        }
      }
    }

    if (fragment != null) {
      transaction.setCustomAnimations(R.anim.fragment_enter_anim,
          R.anim.fragment_exit_anim);
      transaction.show(fragment);
    } else {
      // Maps the tag to a navigation id so that the matching root type is created. Example: "Foo"
      // gives -1, and a TrucksMapFragment is then added under the tag "Foo".
      int id;
      switch (tag) {
        case "NewsFragment":
          id = NAVIGATION_ID_NEWS;
          break;
        case "SearchFragment":
          id = NAVIGATION_ID_SEARCH;
          break;
        case "TrucksMapFragment":
          id = NAVIGATION_ID_MAP;
          break;
        case "ShoppingCartFragment":
          id = NAVIGATION_ID_CART;
          break;
        case "SettingsFragment":
          id = NAVIGATION_ID_SETTINGS;
          break;
        default:
          id = -1;
          break;
      }

      switch (id) {
        case NAVIGATION_ID_NEWS:
          fragment = NewsFragment.newInstance();
          break;
        case NAVIGATION_ID_SEARCH:
          fragment = SearchFragment.newInstance();
          break;
        case NAVIGATION_ID_CART:
          fragment = ShoppingCartFragment.newInstance();
          break;
        case NAVIGATION_ID_SETTINGS:
          fragment = SettingsFragment.newInstance();
          break;
        case NAVIGATION_ID_MAP:
        default:
          fragment = TrucksMapFragment.newInstance();
          break;
      }
      transaction.setCustomAnimations(R.anim.fragment_enter_anim,
          R.anim.fragment_exit_anim);
      transaction.add(R.id.container_layout, fragment, tag);
    }

    // The commit allows state loss, so this also works when called after the state has been saved,
    // for example from a dialog result.
    transaction.commitAllowingStateLoss();
    manager.executePendingTransactions();
  }

  // Dialogs

  private void showMessageFragmentIfNecessary(FragmentTransaction transaction) {
    // Below Android M the tutorial is marked as finished without any dialog. From M on, the intro
    // opens and location stays suppressed until the intro's result.
    if (preferences.hasFinishedTutorial(false)) return;

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      preferences.setFinishedTutorial(true);
    } else {
      FoodtrucksMessageFragment fragment = new FoodtrucksMessageFragment
          .Builder(this)
          .title(R.string.intro_title)
          .message(R.string.intro_message)
          .positive(R.string.intro_action_positive)
          .drawableId(R.drawable.ic_truck_smile)
          .code(REQUEST_MESSAGE_INTRO)
          .build();

      // With a transaction, the dialog joins the caller's commit. Without one, it shows itself on
      // its own.
      if (transaction != null) {
        transaction.add(fragment, "MessageFragment");
      } else {
        fragment.show(getSupportFragmentManager(), "MessageFragment");
      }
      isLocationSuppressed = true;
      isShowingDialog = true;
    }
  }

  private void showConnectionErrorFragmentIfNecessary(FragmentTransaction transaction) {
    // The dialog opens only when it has not been shown before, the device is not connecting, and
    // no other message dialog is open.
    if (preferences.hasShownConnectionErrorDialog(false)) return;
    if (NetworkUtils.isConnectingToNetwork(this)) return;
    if (isShowingDialog) return;

    FoodtrucksMessageFragment fragment = new FoodtrucksMessageFragment
        .Builder(this)
        .title(R.string.error_no_connection_title)
        .message(R.string.error_no_connection_message)
        .positive(R.string.intro_action_positive)
        .drawableId(R.drawable.ic_truck_sad)
        .code(REQUEST_MESSAGE_CONNECTION_ERROR)
        .build();

    if (transaction != null) {
      transaction.add(fragment, "MessageFragment");
    } else {
      fragment.show(getSupportFragmentManager(), "MessageFragment");
    }
    isShowingDialog = true;
  }

  /**
   * Opening a pre-order switches to the cart tab in the same way a tap on the cart item does.
   */
  @Subscribe
  public void onPreOrderCommit(PreOrderEvent event) {
    onCartItemClick();
  }

  // Remaining

  @Subscribe
  public void onGeolocationPermissionEvent(GeolocationPermissionEvent event) {
    locator.start();
  }

  @Subscribe
  public void onSendOrder(SendOrderEvent event) {
    // When connecting, a sticky "sending" dialog tagged TAG_SEND_ORDER stays up until onOrderSent
    // dismisses it. Without a connection, only an error toast is shown.
    if (NetworkUtils.isConnectingToNetwork(application)) {
      new FoodtrucksMessageFragment.Builder(this)
          .title(R.string.sendorder_title)
          .message(R.string.sendorder_message)
          .drawableId(R.drawable.ic_truck_hungry)
          .sticky(true)
          .build()
          .show(getSupportFragmentManager(), TAG_SEND_ORDER);
      SendService.sendOrder(this, event.order.getId());
    } else {
      showErrorToast(getString(R.string.error_no_connection));
    }
  }

  /**
   * Being sticky, this event is delivered on re-registration in onResume if the send finished
   * while the activity was paused. Removing it afterwards stops it from being delivered again.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onOrderSent(OrderSentEvent event) {
    dismissSendOrderFragment();
    new FoodtrucksMessageFragment.Builder(this)
        .title(R.string.ordersent_title)
        .message(R.string.ordersent_message)
        .drawableId(R.drawable.ic_truck_happy)
        .code(REQUEST_MESSAGE_ORDER_SENT)
        .build()
        .show(getSupportFragmentManager(), "MessageFragment");
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onConnectionError(ConnectionErrorEvent event) {
    // Connected devices get the "could not load data" text, and others get the no-connection text.
    boolean isConnectingToNetwork = NetworkUtils.isConnectingToNetwork(this);
    String message = isConnectingToNetwork
        ? getString(R.string.error_could_not_load_data)
        : getString(R.string.error_no_connection);
    showErrorToast(message);
  }

  private void dismissSendOrderFragment() {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_SEND_ORDER);
    if (fragment instanceof FoodtrucksMessageFragment) {
      ((FoodtrucksMessageFragment) fragment).dismiss();
    }
  }

  private void notifyTrucksMapFragment() {
    TrucksMapFragment fragment = (TrucksMapFragment) getSupportFragmentManager()
        .findFragmentByTag("TrucksMapFragment");
    if (fragment != null) {
      fragment.notifyLocationPermissionGranted();
    }
  }

  // Locator.Listener

  @Override
  public void onPlayServicesFailure(Locator locator, ConnectionResult result) {
    // A failed resolution launch is ignored, and the locator stays stopped.
    try {
      result.startResolutionForResult(this, REQUEST_PLAY_SERVICES);
    } catch (IntentSender.SendIntentException e) {
      // ignore
    }
  }

  @Override
  public void onLocationRequestFailure(Locator locator, LocationSettingsResult result) {
    // Only RESOLUTION_REQUIRED opens the settings prompt. Any other status code is ignored.
    final Status status = result.getStatus();
    switch (status.getStatusCode()) {
      case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
        try {
          status.startResolutionForResult(this, REQUEST_LOCATION_SETTINGS);
        } catch (IntentSender.SendIntentException e) {
          // ignore
        }
        break;
    }
  }

  @Override
  public void onPermissionFailure(Locator locator) {
    // Request code 0 does not matter, because onRequestPermissionsResult does not check it.
    ActivityCompat.requestPermissions(this,
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
  }

  // GoogleDriveManager.Listener

  @Override
  public void onPlayServicesFailure(GoogleDriveManager manager,
                                    ConnectionResult result) {
    // A resolution is launched only when the result has one. Its outcome comes back to
    // onAuthorizationResult.
    if (result.hasResolution()) {
      try {
        result.startResolutionForResult(this, REQUEST_AUTHORIZATION);
      } catch (IntentSender.SendIntentException e) {
        // ignore
      }
    }
  }

  // Toaster

  private void showErrorToast(String message) {
    InitFragment fragment = (InitFragment) getSupportFragmentManager()
        .findFragmentByTag(InitFragment.TAG);
    // No toast is shown while the blocking InitFragment is open.
    if (fragment == null) {
      Toaster.showErrorToast(this, message);
    }
  }
}
