/*
 * A time-stepper view that lets the user choose an order's fetch time within its truck's opening
 * window. setData must run before any click or redraw, because it loads the order, the database,
 * the truck window and the picker dialog. The minus and plus buttons move the time in 15-minute
 * steps, and the dialog sets it directly. Each path clamps the time to the truck's start and end,
 * saves it on the order through updateOrder and redraws the label. A button is switched off by
 * removing its click listener once the time sits exactly on that bound.
 */
package com.tornevik.foodtruckapp.models;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.utils.DateUtils;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;

public class StepTimeView extends LinearLayout implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    private TextView minusButton;
    private TextView plusButton;
    private TextView currentTime;
    /**
     * The selected fetch time: the value that is shown, stepped, clamped and saved.
     */
    private LocalTime currentTimeValue;

    private TimePickerDialog timePickerDialog;

    private Order order;
    private Database database;

    private Truck truck;

    /**
     * Start and end of the truck's window, parsed from the truck's date strings in setData; only
     * their time of day is used for clamping and button state.
     */
    private ZonedDateTime truckStart;
    private ZonedDateTime truckEnd;

    public StepTimeView(Context context) {
        super(context);
        init();
    }

    public StepTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors share this: it inflates the layout into this view itself (attach to
     * root is true) and keeps the three text views; listeners are attached later, in setData.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.step_time_view, this, true);

        minusButton = (TextView) findViewById(R.id.minus_time_textview);
        plusButton = (TextView) findViewById(R.id.plus_time_textview);
        currentTime = (TextView) findViewById(R.id.current_time_text_view);

    }

    /**
     * Binds the view to an order; the truck is looked up by the order's truck id, so that truck
     * must exist in the database.
     */
    public void setData(Order order, Database database) {
        this.order = order;
        this.database = database;
        this.truck = database.getTruck(order.getTruckId());
        this.truckStart = DateUtils.parseToDateTime(truck.getStartDate());
        this.truckEnd = DateUtils.parseToDateTime(truck.getEndDate());

        // The dialog starts in 24-hour mode at the truck start; onClick resets it to the current
        // value each time it is shown.
        timePickerDialog = new TimePickerDialog(getContext(), this, truckStart.getHour(), truckStart.getMinute(), true);
        currentTime.setOnClickListener(this);

        // A stored fetch time is read back as hour and minute split on ":", for example "09:30"
        // becomes 9 and 30.
        if (order.getFetchTime() != null) {
            String splitDate[] = order.getFetchTime().split(":");
            currentTimeValue = LocalTime.of(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]));
        } else {
            // With no stored time, the order defaults to the truck start and is saved at once, so
            // the database holds a fetch time even if the user never touches the controls.
            currentTimeValue = LocalTime.of(truckStart.getHour(), truckStart.getMinute());
            order.setFetchTime(currentTimeValue.toString());
            database.insertOrReplace(order);
        }

        // Both buttons start enabled even when the time already equals a bound; updateButtonState
        // runs only after the first change.
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        updateUI();
    }

    /**
     * Only replaces the value and redraws; unlike the button and dialog paths, it neither clamps,
     * saves the order nor updates the buttons.
     */
    public void setStartTime(LocalTime time) {
        currentTimeValue = time;
        updateUI();
    }

    /**
     * Pads minutes but not hours, so 9:05 shows as "9:05 Uhr" and 14:30 as "14:30 Uhr".
     */
    private void updateUI() {
        if (currentTimeValue.getMinute() < 10) {
            currentTime.setText(currentTimeValue.getHour() + ":0" + currentTimeValue.getMinute() + " Uhr");
        } else {
            currentTime.setText(currentTimeValue.getHour() + ":" + currentTimeValue.getMinute() + " Uhr");
        }
    }

    public LocalTime getTime() {
        return currentTimeValue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus_time_textview:
                decreaseTime();
                break;

            case R.id.plus_time_textview:
                increaseTime();
                break;

            case R.id.current_time_text_view:
                // Dismisses any open instance before the dialog is reset to the current value and
                // shown again.
                timePickerDialog.cancel();
                timePickerDialog.updateTime(currentTimeValue.getHour(), currentTimeValue.getMinute());
                timePickerDialog.show();
                break;
        }
    }

    /**
     * Disables a button by dropping its listener when the time equals that bound in hour and
     * minute; seconds of the truck times are not compared here.
     */
    private void updateButtonState() {

        int currentHour = currentTimeValue.getHour();
        int currentMinute = currentTimeValue.getMinute();
        int startHour = truckStart.getHour();
        int startMinute = truckStart.getMinute();
        int endHour = truckEnd.getHour();
        int endMinute = truckEnd.getMinute();

        boolean minusEnabled = !(currentHour == startHour && currentMinute == startMinute);
        boolean plusEnabled = !(currentHour == endHour && currentMinute == endMinute);

        if (minusEnabled) {
            minusButton.setOnClickListener(this);
        } else {
            minusButton.setOnClickListener(null);
        }

        if (plusEnabled) {
            plusButton.setOnClickListener(this);
        } else {
            plusButton.setOnClickListener(null);
        }
    }

    /**
     * Adds 15 minutes and caps the result at the truck end: with an end of 20:00, 19:50 becomes
     * 20:05 and then 20:00, after which plus is disabled.
     */
    private void increaseTime() {
        if (currentTimeValue != null) {
            currentTimeValue = currentTimeValue.plusMinutes(15);
            if (currentTimeValue.isAfter(LocalTime.from(truckEnd))) {
                currentTimeValue = LocalTime.from(truckEnd);
            }
            updateOrder();
        }

        updateButtonState();
    }

    /**
     * Mirrors increaseTime: subtracts 15 minutes and floors the result at the truck start, so
     * 11:10 with a start of 11:00 becomes 11:00 and disables minus.
     */
    private void decreaseTime() {
        if (currentTimeValue != null) {
            currentTimeValue = currentTimeValue.minusMinutes(15);
            if (currentTimeValue.isBefore(LocalTime.from(truckStart))) {
                currentTimeValue = LocalTime.from(truckStart);
            }
            updateOrder();
        }

        updateButtonState();
    }

    /**
     * Clamps the picked time into the window using only the hour and minute of each bound: with
     * 11:00 to 14:00, 10:30 becomes 11:00, 15:00 becomes 14:00 and 12:15 is kept.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        LocalTime currentStart = LocalTime.of(truckStart.getHour(), truckStart.getMinute());
        LocalTime currentEnd = LocalTime.of(truckEnd.getHour(), truckEnd.getMinute());

        LocalTime selectedTime = LocalTime.of(hourOfDay, minute);
        if (!selectedTime.isBefore(currentStart) && !selectedTime.isAfter(currentEnd)) {

            if (currentTimeValue != null) {
                currentTimeValue = LocalTime.of(hourOfDay, minute);
                System.out.println("TEST " + hourOfDay + " " + minute + " " + currentTimeValue.toString());
                updateOrder();
            }
        } else if (selectedTime.isBefore(currentStart)) {
            currentTimeValue = currentStart;
            updateOrder();
        } else if (selectedTime.isAfter(currentEnd)) {
            currentTimeValue = currentEnd;
            updateOrder();
        }

        if (currentTimeValue != null) {
            updateButtonState();
        }
    }

    /**
     * Every stepping and picker path ends here: it stores the value on the order in LocalTime's
     * text form, which setData parses back, saves the order and redraws the label.
     */
    private void updateOrder() {
        order.setFetchTime(currentTimeValue.toString());
        database.insertOrReplace(order);

        updateUI();
    }
}
