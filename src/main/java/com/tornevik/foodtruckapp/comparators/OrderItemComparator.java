/*
 * Orders OrderItem values by the start date of each item's truck. The date string is parsed
 * through DateUtils on every comparison, and the direction is fixed when the comparator is built.
 */
package com.tornevik.foodtruckapp.comparators;

import com.tornevik.foodtruckapp.models.OrderItem;
import com.tornevik.foodtruckapp.utils.DateUtils;

import org.threeten.bp.LocalDate;

import java.util.Comparator;

/**
 * By the truck's start date, ascending or descending; items without a truck or date come last.
 */
public class OrderItemComparator implements Comparator<OrderItem> {
    private final boolean ascending;

    public OrderItemComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(OrderItem a, OrderItem b) {
        LocalDate dateA = getDate(a);
        LocalDate dateB = getDate(b);
        if (dateA == null || dateB == null) {
            // Example: getDate gives null for a but a date for b, so this returns 1 and a sorts
            // after b. That holds in both directions, because this check comes before ascending is
            // read; two nulls compare equal.
            return dateA == dateB ? 0 : dateA == null ? 1 : -1;
        }
        return ascending ? dateA.compareTo(dateB) : dateB.compareTo(dateA);
    }

    private static LocalDate getDate(OrderItem item) {
        return item.truck != null ? DateUtils.parseDateTimeToDate(item.truck.getStartDate()) : null;
    }
}
