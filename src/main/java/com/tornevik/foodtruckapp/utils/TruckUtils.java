/*
 * Static helpers that turn a truck's or truck event's raw date strings and address parts into
 * display text, test whether a moment falls in a truck's time slot, measure the distance to a
 * truck, and stamp a country and tag onto a list of trucks. The view models below call them from
 * bindable getters. Most helpers return null, false, Double.MAX_VALUE or an empty set for null
 * input instead of throwing. Date strings go through DateUtils, and the getTimes overloads fall
 * back to the raw strings when parsing throws DateTimeParseException.
 */
package com.tornevik.foodtruckapp.utils;

import android.content.Context;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeParseException;

public final class TruckUtils {

    /**
     * The constructor throws, so even a reflective call cannot create an instance; every member is
     * static.
     */
    private TruckUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Formats only the start date; getEndDate is not read here.
     */
    public static String getDate(Truck truck) {
        if (truck == null) {
            return null;
        }

        return DateUtils.format(DateUtils.parseToDateTime(truck.getStartDate()));
    }

    /**
     * Fills the two-argument truck_times template with the formatted start and end. If either
     * string fails to parse, the unparsed originals go into the same template, so a malformed date
     * still shows as raw text and the binding does not fail.
     */
    public static String getTimes(Context context, Truck truck) {
        if (truck == null) {
            return null;
        }

        String sTime = truck.getStartDate();
        String eTime = truck.getEndDate();

        try {
            ZonedDateTime start = DateUtils.parseToDateTime(sTime);
            ZonedDateTime end = DateUtils.parseToDateTime(eTime);

            return context.getString(R.string.truck_times,
                    DateUtils.format(context, start),
                    DateUtils.format(context, end));
        } catch(DateTimeParseException e) {
            return context.getString(R.string.truck_times, sTime, eTime);
        }
    }

    /**
     * Same logic as the Truck overload, applied to the event's start and end strings; keep the two
     * in step when the format changes.
     */
    public static String getTimes(Context context, TruckEvent event) {
        if (event == null) {
            return null;
        }

        String sTime = event.getStartDate();
        String eTime = event.getEndDate();

        try {
            ZonedDateTime start = DateUtils.parseToDateTime(sTime);
            ZonedDateTime end = DateUtils.parseToDateTime(eTime);

            return context.getString(R.string.truck_times,
                    DateUtils.format(context, start),
                    DateUtils.format(context, end));
        } catch(DateTimeParseException e) {
            return context.getString(R.string.truck_times, sTime, eTime);
        }
    }

    /**
     * Passes four arguments in the order street, number, zipcode, city; the placeholders in
     * truck_full_address must follow this order.
     */
    public static String getFullAddress(Context context, Truck truck) {
        if (truck == null) {
            return null;
        }

        return context.getString(R.string.truck_full_address,
                truck.getStreet(),
                truck.getNumber(),
                truck.getZipcode(),
                truck.getCity());
    }

    /**
     * Event counterpart that reads the location-prefixed fields, in the same argument order as the
     * Truck overload.
     */
    public static String getFullAddress(Context context, TruckEvent event) {
        if (event == null) {
            return null;
        }

        return context.getString(R.string.truck_full_address,
                event.getLocationStreet(),
                event.getLocationNumber(),
                event.getLocationZipcode(),
                event.getLocationCity());
    }

    /**
     * True only when both strings parse to non-null values and dateTime lies strictly between
     * start minus 30 minutes and end. Both isAfter and isBefore are exclusive, so a 12:00–14:00
     * truck matches 11:31 and 13:59 but not 11:30 or 14:00.
     */
    public static boolean isDateBetweenTruckTimes(ZonedDateTime dateTime, Truck truck) {
        if (dateTime == null || truck == null) {
            return false;
        }

        String sTime = truck.getStartDate();
        String eTime = truck.getEndDate();

        ZonedDateTime start = DateUtils.parseToDateTime(sTime);
        ZonedDateTime end = DateUtils.parseToDateTime(eTime);

        // A truck counts as present from 30 minutes before its start time
        return start != null && dateTime.isAfter(start.minusMinutes(30)) &&
                end != null && dateTime.isBefore(end);
    }

    /**
     * Captures now once, so every truck is judged against the same instant, and returns true at
     * the first reportable truck. An empty list gives false, and the list must not be null.
     */
    public static boolean isTruckReportable(List<Truck> trucksToday) {
        ZonedDateTime now = ZonedDateTime.now();
        for (int i = 0, size = trucksToday.size(); i < size; i++) {
            if (trucksToday.get(i).isReportable(now)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Great-circle distance in meters, computed by SphericalUtil. Missing input yields
     * Double.MAX_VALUE, which compares beyond any real distance.
     */
    public static double getDistance(LatLng startPosition, Truck truck) {
        if (startPosition == null || truck == null) {
            return Double.MAX_VALUE;
        }

        LatLng truckPosition = new LatLng(truck.getLatitude(), truck.getLongitude());
        return SphericalUtil.computeDistanceBetween(startPosition, truckPosition);
    }

    /**
     * Changes each truck in place, giving all of them the same countryId and tag, and collects
     * their ids. Duplicate ids collapse in the HashSet, so the set can be smaller than the list.
     * Null or empty input returns Collections.emptySet().
     */
    public static Set<String> applyCountryIds(List<Truck> trucks, String countryId, String tag) {
        if (trucks == null || trucks.isEmpty()) {
            return Collections.emptySet();
        }

        Set<String> ids = new HashSet<>();
        for (int i = 0, size = trucks.size(); i < size; i++) {
            Truck truck = trucks.get(i);
            truck.setCountryId(countryId);
            truck.setTag(tag);

            ids.add(truck.getId());
        }

        return ids;
    }
}
