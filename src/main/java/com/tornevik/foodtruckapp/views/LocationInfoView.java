/*
 * Displays one location as a card: spot, times and address text, a location button, an optional
 * menu button and a sold-out marker, with button clicks forwarded to a Listener. Constructors read
 * XML attributes first and only then inflate and draw, so the first updateUI already shows those
 * values. setPosition starts a DirectionsLoader through the hosting MainActivity's LoaderManager;
 * when it finishes, directionsCallback hands the result to onDirectionFinished, which stores drive
 * time and distance and redraws the location button's second line. Detaching from the window
 * destroys the active loader.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.activities.MainActivity;
import com.tornevik.foodtruckapp.loaders.DirectionsLoader;

import java.util.Random;

public class LocationInfoView extends CardView implements View.OnClickListener {

    public static final String TAG = "LocationInfoView";

    private Listener listener;

    private String spot;
    private String times;
    private String address;
    private String distanceToUser;
    private boolean isMenuAvailable;
    private boolean isSoldOut;

    /**
     * driveTime and distanceToUser come only from a directions result; hasDirectionsResult stays
     * true once set, so later redraws keep writing the second line.
     */
    private String driveTime;
    private boolean hasDirectionsResult;
    /**
     * Id of the loader this view currently owns, or null when it owns none; boxed so that null can
     * mean absent.
     */
    private Integer loaderId;
    private double latitude;
    private double longitude;
    private double targetLatitude;
    private double targetLongitude;

    private TextView spotTextView;
    private TextView locationTextView;
    private TextView timesTextView;

    private TwoLineButton locationButton;
    private TwoLineButton menuButton;

    private ImageView buttonDividerImageView;
    private ImageView soldOutImageView;

    /**
     * Without attributes, every string starts null and both flags start false.
     */
    public LocationInfoView(Context context) {
        super(context);
        init(context);
    }

    public LocationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttributes must run before init, because init ends in updateUI, which reads the
        // attribute fields.
        initAttributes(context, attrs);
        init(context);
    }

    public LocationInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Recycling in finally releases the TypedArray even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LocationInfoView,
                0, 0
        );
        try {
            spot = a.getString(R.styleable.LocationInfoView_spot);
            times = a.getString(R.styleable.LocationInfoView_times);
            address = a.getString(R.styleable.LocationInfoView_address);

            isMenuAvailable = a.getBoolean(R.styleable.LocationInfoView_menuAvailable, false);
            isSoldOut = a.getBoolean(R.styleable.LocationInfoView_soldOut, false);
        } finally {
            a.recycle();
        }
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.location_info, this, true);

        spotTextView = (TextView) findViewById(R.id.spot_text_view);
        locationTextView = (TextView) findViewById(R.id.location_text_view);
        timesTextView = (TextView) findViewById(R.id.times_text_view);

        soldOutImageView = (ImageView) findViewById(R.id.sold_out_image_view);

        locationButton = (TwoLineButton) findViewById(R.id.location_button);
        locationButton.setOnClickListener(this);

        menuButton = (TwoLineButton) findViewById(R.id.menu_button);
        menuButton.setOnClickListener(this);

        buttonDividerImageView = (ImageView) findViewById(R.id.button_divider_image_view);

        updateUI();
    }

    /**
     * Runs from onLoadFinished on the main thread; either field may be null, which updateUI shows
     * as the no-direction text.
     */
    private void onDirectionFinished(DirectionsLoader.Result result) {
        driveTime = result.driveTime;
        distanceToUser = result.distanceToUser;
        hasDirectionsResult = true;
        updateUI();
    }

    public void setSpot(String spot) {
        this.spot = spot;
        updateUI();
    }

    public void setTimes(String times) {
        this.times = times;
        updateUI();
    }

    public void setAddress(String address) {
        this.address = address;
        updateUI();
    }

    /**
     * The view must live in a MainActivity, since the context is cast to it. Only the target
     * coordinates go into the loader bundle. initLoader reuses an existing loader only for an id
     * it already holds, so a new random id starts a separate DirectionsLoader on each call; the
     * previous one is destroyed, as it is when the view leaves the window.
     */
    public void setPosition(double latitude, double longitude, double targetLatitude, double targetLongitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.targetLatitude = targetLatitude;
        this.targetLongitude = targetLongitude;

        MainActivity activity = (MainActivity) getContext();
        LoaderManager lm = activity.getSupportLoaderManager();
        if (loaderId != null) {
            lm.destroyLoader(loaderId);
        }
        loaderId = new Random().nextInt();
        lm.initLoader(loaderId, DirectionsLoader.newBundle(targetLatitude, targetLongitude), directionsCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loaderId != null) {
            ((MainActivity) getContext()).getSupportLoaderManager().destroyLoader(loaderId);
            loaderId = null;
        }
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
        updateUI();
    }

    public void setMenuAvailable(boolean menuAvailable) {
        isMenuAvailable = menuAvailable;
        updateUI();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.location_button:
                onLocationClick();
                break;
            case R.id.menu_button:
                onMenuClick();
                break;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void onMenuClick() {
        if (listener != null) {
            listener.onMenuClick(this);
        }
    }

    private void onLocationClick() {
        if (listener != null) {
            listener.onLocationClick(this);
        }
    }

    /**
     * Redraws every view from the fields. Sold out disables and greys both buttons and shows the
     * sold-out image; the menu button and its divider show only when the menu is available and the
     * location is not sold out.
     */
    private void updateUI() {
        spotTextView.setText(spot);
        timesTextView.setText(times);
        locationTextView.setText(address);

        locationButton.setEnabled(!isSoldOut);
        locationButton.setBackgroundResource(isSoldOut ? R.color.grey_D3 : R.color.dark_yellow);

        menuButton.setEnabled(!isSoldOut);
        menuButton.setBackgroundResource(isSoldOut ? R.color.grey_D3 : R.color.dark_yellow);

        soldOutImageView.setVisibility(isSoldOut ? VISIBLE : GONE);

        menuButton.setVisibility(isMenuAvailable && !isSoldOut ? VISIBLE : GONE);
        buttonDividerImageView.setVisibility(isMenuAvailable && !isSoldOut ? VISIBLE : GONE);

        // Before any result arrives, the location button keeps whatever second line it already
        // has. Example: driveTime "12 min" and distanceToUser "4 km" give "12 min (4 km)"; if
        // either is null, the no-direction string is shown instead.
        if (hasDirectionsResult) {
            if (driveTime != null && distanceToUser != null) {
                locationButton.setSecondLine(driveTime + " (" + distanceToUser + ")");
            } else {
                locationButton.setSecondLine(getResources().getString(R.string.location_info_label_no_direction_found));
            }
        }
    }

    /**
     * Receives the view itself, so one listener can serve several cards.
     */
    public interface Listener {
        void onMenuClick(LocationInfoView view);
        void onLocationClick(LocationInfoView view);
    }

    /**
     * Shared by every loader this view starts: onCreateLoader builds a DirectionsLoader from the
     * bundle made in setPosition, and onLoadFinished passes the result on. As a field initializer
     * it is set before the constructor bodies run.
     */
    private LoaderManager.LoaderCallbacks<DirectionsLoader.Result> directionsCallback = new LoaderManager.LoaderCallbacks<DirectionsLoader.Result>() {
        @Override
        public Loader<DirectionsLoader.Result> onCreateLoader(int id, Bundle args) {
            Loader<DirectionsLoader.Result> loader = new DirectionsLoader(getContext(), args);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<DirectionsLoader.Result> loader, DirectionsLoader.Result data) {
            onDirectionFinished(data);
        }

        @Override
        public void onLoaderReset(Loader<DirectionsLoader.Result> loader) {

        }
    };
}
