/*
 * Builds order summaries from the database. getOrderItems joins each order with its truck, that
 * truck's operator and its article totals. getOrderItemsWithDates sorts these and interleaves date
 * headers, giving a mixed list of LocalDate and OrderItem values.
 */
package com.tornevik.foodtruckapp.managers;

import com.tornevik.foodtruckapp.comparators.OrderItemComparator;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.models.OrderItem;
import com.tornevik.foodtruckapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

public class OrdersManager {
  private Database database;

  public OrdersManager(Database database) {
    this.database = database;
  }

  /**
   * Counts units, not orders: the amount of every article across all unfinished orders is summed,
   * so two orders with article amounts 2 and 3 give 5.
   */
  public int getUnfinishedOrderArticlesAmount() {
    List<Order> orders = database.getOrders(false);
    int amount = 0;
    int ordersSize = orders.size();
    for (int i = 0; i < ordersSize; i++) {
      Order order = orders.get(i);
      List<OrderArticle> orderArticles = database.getOrderArticles(order.getId());
      for (OrderArticle articleOrder : orderArticles) {
        amount += articleOrder.getAmount();
      }
    }
    return amount;
  }

  public List<Object> getOrderItemsWithDates(boolean finished) {
    List<OrderItem> orderItems = getOrderItems(finished);
    OrderItemComparator comparator = new OrderItemComparator(!finished);
    Collections.sort(orderItems, comparator);

    List<Object> list = new ArrayList<>(orderItems.size());
    LocalDate previousDate = null;
    int orderItemsSize = orderItems.size();
    for (int i = 0; i < orderItemsSize; i++) {
      OrderItem orderItem = orderItems.get(i);

      String truckStartDate = orderItem.truck != null ? orderItem.truck.getStartDate() : null;
      LocalDate date = DateUtils.parseDateTimeToDate(truckStartDate);

      // A header is added for the first item even if its date is null, and whenever the date
      // changes, including to or from null; items dated A, A, B yield A, item, item, B, item.
      if (i == 0 || (previousDate != null ? !previousDate.equals(date) : date != null)) {
        list.add(date);
        previousDate = date;
      }

      list.add(orderItem);
    }

    return list;
  }

  private List<OrderItem> getOrderItems(boolean finished) {
    List<Order> orders = database.getOrders(finished);

    List<OrderItem> orderItems = new ArrayList<>(orders.size());
    int ordersSize = orders.size();
    for (int i = 0; i < ordersSize; i++) {
      Order order = orders.get(i);

      Truck truck = database.getTruck(order.getTruckId());
      // A missing truck leaves the operator lookup with a null id; the OrderItem is still built
      // with whatever the database returns.
      String truckOperatorId = truck != null ? truck.getOperatorId() : null;
      Operator operator = database.getOperator(truckOperatorId);

      List<OrderArticle> orderArticles = database.getOrderArticles(order.getId());
      int articlesAmount = 0;
      float orderTotal = 0;
      int orderArticlesSize = orderArticles.size();
      for (int j = 0; j < orderArticlesSize; j++) {
        OrderArticle orderArticle = orderArticles.get(j);
        int articleOrderAmount = orderArticle.getAmount();
        articlesAmount += articleOrderAmount;
        // The total is price times amount summed over the articles, e.g. 2 at 30 plus 1 at 15
        // gives 75.
        orderTotal += orderArticle.getPrice() * articleOrderAmount;
      }

      OrderItem orderItem = new OrderItem(operator, truck, order, articlesAmount, orderTotal);
      orderItems.add(orderItem);
    }

    return orderItems;
  }
}
