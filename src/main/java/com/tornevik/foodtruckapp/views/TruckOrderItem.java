/*
 * A list row for a truck order that shows a time range and a location, styled as either raised and
 * selectable or flat and dashed. Each setter stores its value and redraws through updateUi, which
 * restyles the row from isSelectable and refills both texts. A tap on the inner content layout
 * reports the item to the Listener and then makes it non-selectable. The row also carries a Truck
 * and exposes that truck's id.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Truck;

public class TruckOrderItem extends LinearLayout implements View.OnClickListener {

    private final TextView timesTextView;
    private final TextView locationTextView;
    private final RelativeLayout root;
    private final ImageView iconImageView;

    private String times;
    private String location;
    /**
     * Selectable rows get a white rounded background, 2dp elevation and a visible icon; other rows
     * get a dashed background with no elevation and no icon.
     */
    private boolean isSelectable;

    private Listener listener;
    private Truck truck;

    /**
     * All four constructors inflate the same layout and bind the same views. None of them calls
     * updateUi, so the layout's defaults show until a setter runs.
     */
    public TruckOrderItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_order_item, this, true);
        root = findViewById(R.id.content_relative_layout);
        iconImageView = findViewById(R.id.icon_image_view);
        timesTextView = findViewById(R.id.times_text_view);
        locationTextView = findViewById(R.id.location_text_view);

        root.setOnClickListener(this);
    }

    public TruckOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_order_item, this, true);

        root = findViewById(R.id.content_relative_layout);
        iconImageView = findViewById(R.id.icon_image_view);
        timesTextView = findViewById(R.id.times_text_view);
        locationTextView = findViewById(R.id.location_text_view);

        root.setOnClickListener(this);
    }

    public TruckOrderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_order_item, this, true);
        root = findViewById(R.id.content_relative_layout);
        iconImageView = findViewById(R.id.icon_image_view);
        timesTextView = findViewById(R.id.times_text_view);
        locationTextView = findViewById(R.id.location_text_view);

        root.setOnClickListener(this);
    }

    public TruckOrderItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_order_item, this, true);
        root = findViewById(R.id.content_relative_layout);
        iconImageView = findViewById(R.id.icon_image_view);
        timesTextView = findViewById(R.id.times_text_view);
        locationTextView = findViewById(R.id.location_text_view);

        root.setOnClickListener(this);
    }

    private void updateUi() {
        if(isSelectable){
            root.setBackgroundResource(R.drawable.bg_round_corner_2dp_white);
            // Elevation is in pixels, so 2dp is scaled by screen density; at density 3 this is 6
            // pixels.
            root.setElevation(2 * getContext().getResources().getDisplayMetrics().density);
            iconImageView.setVisibility(VISIBLE);
        } else {
            root.setBackgroundResource(R.drawable.bg_dashed_f0);
            root.setElevation(0);
            iconImageView.setVisibility(GONE);
        }

        timesTextView.setText(times);
        locationTextView.setText(location);
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
        updateUi();
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        updateUi();
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    /**
     * Named like the getter but takes a value; it also redraws the row.
     */
    public void isSelectable(boolean selectable) {
        isSelectable = selectable;
        updateUi();
    }

    @Override
    public void onClick(View v){
        // The listener is called before the state changes, so during the callback isSelectable()
        // still returns its value from before the tap.
        listener.onTruckItemClick(this);
        isSelectable = false;
        updateUi();
    }

    public interface Listener {
        void onTruckItemClick(TruckOrderItem item);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reads the id from the Truck passed to setTruck, so setTruck must be called first.
     */
    public String getTruckId(){
        return truck.getId();
    }

    public void setTruck(Truck truck) {
        this.truck = truck;
    }
}
