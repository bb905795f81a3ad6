/*
 * filter(...) stores the items, date and tags in volatile fields and then calls
 * Filter.filter(text), which runs performFiltering on a worker thread and publishResults on the
 * main thread, where the new list goes to the listener. performFiltering copies the fields into
 * locals at its start, so one run uses the same values throughout instead of rereading fields that
 * a later filter call may overwrite.
 */
package com.tornevik.foodtruckapp.utils;

import android.widget.Filter;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.models.OperatorItem;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.models.TruckTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;

/**
 * Filters the search list off the main thread and reports the result on it. Trucks are kept when
 * they start on the date (any date when null), operators regardless of date; both when the text
 * is in the operator's name, short name or offer, and when every selected tag is among the
 * operator's tags (FAVORITES: the operator is favourited). The divider is kept between trucks and
 * operators when both remain.
 */
public class SearchFilter extends Filter {

    /**
     * Read in publishResults on the main thread; while it is null, results are dropped.
     */
    private Listener listener;
    /**
     * Volatile because filter writes it on the caller's thread while performFiltering reads it on
     * the filter's worker thread.
     */
    private volatile List<Object> items = Collections.emptyList();
    private volatile LocalDate date;
    private volatile List<TruckTag> selectedTags = Collections.emptyList();

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void filter(String text, List<Object> items, LocalDate date, List<TruckTag> selectedTags) {
        this.items = items;
        this.date = date;
        // The caller keeps changing its list of selected tags.
        this.selectedTags = new ArrayList<>(selectedTags);
        filter(text);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Trimmed and lowercased so matching ignores case and surrounding spaces, e.g. "  Curry "
        // becomes "curry"; whitespace-only text becomes empty and filters nothing by text.
        String text = constraint.toString().trim().toLowerCase(Locale.getDefault());
        List<Object> items = this.items;
        LocalDate date = this.date;
        List<TruckTag> tags = this.selectedTags;

        List<Object> trucks = new ArrayList<>();
        List<Object> operators = new ArrayList<>();
        // Any item that is neither a TruckItem nor an OperatorItem is taken as the divider; if
        // there are several, the last one is kept.
        Object divider = null;
        for (int i = 0, size = items.size(); i < size; i++) {
            Object item = items.get(i);
            if (item instanceof TruckItem) {
                TruckItem truckItem = (TruckItem) item;
                // parseDateTimeToDate gives null for a missing or malformed start date, which
                // never equals a non-null date, so such trucks drop out whenever a date is set.
                if ((date == null || date.equals(DateUtils.parseDateTimeToDate(truckItem.truck.getStartDate())))
                        && matches(truckItem.operator, truckItem.status, text, tags)) {
                    trucks.add(item);
                }
            } else if (item instanceof OperatorItem) {
                OperatorItem operatorItem = (OperatorItem) item;
                if (matches(operatorItem.operator, operatorItem.status, text, tags)) {
                    operators.add(item);
                }
            } else {
                divider = item;
            }
        }

        List<Object> result = new ArrayList<>(trucks);
        // Example: two matching trucks and no matching operators give just the two trucks, with no
        // divider at the end.
        if (divider != null && !trucks.isEmpty() && !operators.isEmpty()) {
            result.add(divider);
        }
        result.addAll(operators);

        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (listener != null) {
            // results.values is always the list built in performFiltering.
            listener.onFilter(this, (List<Object>) results.values);
        }
    }

    private static boolean matches(Operator operator, OperatorStatus status, String text, List<TruckTag> tags) {
        if (operator == null) {
            // An item without an operator survives only an unfiltered search, meaning empty text
            // and no selected tags.
            return text.isEmpty() && tags.isEmpty();
        }

        // The text must appear in at least one of the three fields; a null field counts as no
        // match.
        if (!text.isEmpty() && !contains(operator.getName(), text) && !contains(operator.getNameShort(), text)
                && !contains(operator.getOffer(), text)) {
            return false;
        }

        // Operator tags arrive as one comma-separated string, e.g. "vegan,bbq" becomes ["vegan",
        // "bbq"], and each entry is compared exactly against a tag identifier.
        List<String> operatorTags = operator.getTags() != null
                ? Arrays.asList(operator.getTags().split(",")) : Collections.<String>emptyList();
        for (int i = 0, size = tags.size(); i < size; i++) {
            TruckTag tag = tags.get(i);
            // Selected tags are combined with AND, so one miss rejects the operator; FAVORITES
            // checks the status rather than the tag string, and a null status fails it.
            boolean match = tag == TruckTag.FAVORITES
                    ? status != null && status.getFavorited()
                    : operatorTags.contains(tag.identifier);
            if (!match) {
                return false;
            }
        }

        return true;
    }

    private static boolean contains(String value, String text) {
        // Lowercased with the same default locale as the query, so both sides are compared in the
        // same case.
        return value != null && value.toLowerCase(Locale.getDefault()).contains(text);
    }

    public interface Listener {
        void onFilter(SearchFilter filter, List<Object> items);
    }
}
