/*
 * Filters a truck list to those whose start date text contains the given day in ISO yyyy-MM-dd
 * form, so any start date-time string holding that day matches; trucks with a null start date are
 * dropped.
 */
package com.tornevik.foodtruckapp.managers;

import com.tornevik.foodtruckapp.dao.Truck;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class TruckManager {
  public List<Truck> getTrucksForDate(List<Truck> trucks, LocalDate date) {
    String dateString = date.format(DateTimeFormatter.ISO_LOCAL_DATE);

    List<Truck> filtered = new ArrayList<>();
    int size = trucks.size();
    for (int i = 0; i < size; i++) {
      Truck truck = trucks.get(i);
      String startDate = truck.getStartDate();
      if (startDate != null && startDate.contains(dateString)) {
        filtered.add(truck);
      }
    }
    return filtered;
  }
}
