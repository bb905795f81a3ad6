/*
 * Finds trucks near a location that are running right now, starting from the database's truck list
 * for today's date. One method collects the favorited operators of such trucks, and the other
 * picks the single nearest truck.
 */
package com.tornevik.foodtruckapp.managers;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.utils.DateUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

public class NearbyTrucksManager {
  /**
   * Search radius compared against TruckUtils.getDistance; a truck at exactly this distance is
   * excluded because both checks use >=.
   */
  private final static double MAX_DISTANCE = 500;

  private final Database database;

  public NearbyTrucksManager(Database database) {
    this.database = database;
  }

  public List<Operator> getNearbyFavoritedOperators(double latitude, double longitude) {
    ZonedDateTime now = ZonedDateTime.now();
    String simpleDate = DateUtils.formatSimpleDate(now);
    List<Truck> trucksForTodayList = database.getTrucksForDate(simpleDate);

    LatLng userLocation = new LatLng(latitude, longitude);
    List<Operator> operators = new ArrayList<>();
    for (Truck truck : trucksForTodayList) {
      // Skips trucks whose start and end window does not contain the current time, even though
      // they are listed for today.
      boolean trucksGoingOrStopedToday = TruckUtils.isDateBetweenTruckTimes(now, truck);
      if(!trucksGoingOrStopedToday) {
        continue;
      }

      double distance = TruckUtils.getDistance(userLocation, truck);
      if (distance >= MAX_DISTANCE) {
        continue;
      }

      String operatorId = truck.getOperatorId();
      Operator operator = database.getOperator(operatorId);

      // Operators with several nearby trucks are added once; the check relies on Operator equality
      // in List.contains.
      if (operator == null || operators.contains(operator)) {
        continue;
      }

      OperatorStatus operatorStatus = database.getOperatorStatus(operatorId);
      if (operatorStatus != null && operatorStatus.getFavorited()) {
        operators.add(operator);
      }
    }
    return operators;
  }

  public Truck getClosestAvailableTruck(double latitude, double longitude) {
    ZonedDateTime now = ZonedDateTime.now();
    String simpleDate = DateUtils.formatSimpleDate(now);
    List<Truck> trucksForTodayList = database.getTrucksForDate(simpleDate);

    LatLng userLocation = new LatLng(latitude, longitude);
    Truck closestTruck = null;
    // Starting at the radius means only trucks strictly nearer than it qualify, and null is
    // returned when none does; on equal distances the first truck found is kept.
    double closestDistance = MAX_DISTANCE;
    for (Truck truck : trucksForTodayList) {
      boolean isTruckAvailable = TruckUtils.isDateBetweenTruckTimes(now, truck);
      if(!isTruckAvailable) {
        continue;
      }

      double distance = TruckUtils.getDistance(userLocation, truck);
      if (distance >= closestDistance) {
        continue;
      }
      closestDistance = distance;
      closestTruck = truck;
    }
    return closestTruck;
  }
}
