/*
 * Drives a day picker inside a given layout. The back and forward controls move the selected date
 * by one day. Each step writes the new date into the order, saves the order through the database
 * and refreshes the label. The starting day is the order's own date or, if it has none, the start
 * date of the truck the order refers to. setStartDate replaces the day shown without saving the
 * order.
 */
package com.tornevik.foodtruckapp.models;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.utils.DateUtils;

import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

public class OrderDatePicker implements View.OnClickListener {
    private final LinearLayout content;
    private final Order order;
    private final LinearLayout backLinearLayout;
    private final LinearLayout forwardLinearLayout;
    private final TextView currentDate;
    private LocalDate currentDateValue;
    private final Truck truck;
    private final Database database;

    public OrderDatePicker(LinearLayout content, Order order, Database database) {
        this.content = content;
        this.order = order;
        this.database = database;
        // Looked up once here and used only to choose the starting day.
        truck = database.getTruck(order.getTruckId());
        currentDate = this.content.findViewById(R.id.current_date_text_view);

        backLinearLayout = this.content.findViewById(R.id.back_linear_layout);
        forwardLinearLayout = this.content.findViewById(R.id.forward_linear_layout);
        backLinearLayout.setOnClickListener(this);
        forwardLinearLayout.setOnClickListener(this);
        // The order's saved date takes priority over the truck's start date.
        if (order.getDate() != null) {
            currentDateValue = DateUtils.parseToLocalDate(order.getDate());
        } else {
            currentDateValue = DateUtils.parseToLocalDate(truck.getStartDate());
        }
        updateUI();
    }

    public void setStartDate(LocalDate date) {
        currentDateValue = date;
        updateUI();
    }

    private void updateUI() {
        // The label is the full weekday name in the default locale, a comma, then day.month
        // without padding. A Friday on day 5 of month 3 shows as "Friday,5.3" in English.
        currentDate.setText(currentDateValue.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()) + "," +
                currentDateValue.getDayOfMonth() + "." + currentDateValue.getMonth().getValue());

    }

    public LocalDate getDate() {
        return currentDateValue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_linear_layout:
                decreaseDate();
                break;
            case R.id.forward_linear_layout:
                increaseDate();
                break;


        }
    }

    private void increaseDate() {
        // Steps are skipped while no date is set.
        if (currentDateValue != null) {
            currentDateValue = currentDateValue.plusDays(1);
            updateOrder();
        }
    }

    private void decreaseDate() {
        if (currentDateValue != null) {
            currentDateValue = currentDateValue.minusDays(1);
            updateUI();
            updateOrder();
        }
    }

    private void updateOrder() {
        // LocalDate.toString gives ISO yyyy-MM-dd text, and that string is what the order stores.
        order.setDate(currentDateValue.toString());
        database.insertOrReplace(order);
        updateUI();
    }


}
