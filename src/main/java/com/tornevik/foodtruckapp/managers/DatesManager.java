/*
 * Keeps a rolling window of seven days starting today, plus one selected day, and tells registered
 * listeners when a day is selected. getDates and getSelectedDate build the window lazily. update
 * and hasCurrentDates rebuild it, and each moves the selection back to today if the old selection
 * has left the window. Only the two getters are synchronized.
 */
package com.tornevik.foodtruckapp.managers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

public class DatesManager {
    /**
     * Starts as an empty list, so the first getDates call builds the real window.
     */
    private List<LocalDate> dates = Collections.emptyList();
    private LocalDate selectedDate;

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * A rebuild here also resets the selection to today, even if another day was selected before.
     */
    public synchronized List<LocalDate> getDates() {
        if (dates == null || dates.isEmpty()) {
            dates = createDatesForWeek();
            selectedDate = dates.get(0);
        }
        return dates;
    }

    public synchronized LocalDate getSelectedDate() {
        if (selectedDate == null) {
            selectedDate = getDates().get(0);
        }
        return selectedDate;
    }

    /**
     * Listeners are notified even if the date is unchanged, and the date is not checked against
     * the window.
     */
    public void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
        notifyDateChanged(selectedDate);
    }

    /**
     * Always rebuilds the window. A null selection is also reset, because contains(null) is false
     * for the built list.
     */
    public void update() {
        dates = createDatesForWeek();
        if (!dates.contains(this.selectedDate)) {
            this.selectedDate = dates.get(0);
        }
    }

    /**
     * List equality, so this is true only for the same seven days in the same order.
     */
    public boolean hasDatesForWeek(List<LocalDate> compareDates) {
        return getDates().equals(compareDates);
    }

    /**
     * Rebuilds only when there is no window or its first day is not today, then reports whether
     * the window now starts today.
     */
    public boolean hasCurrentDates() {
        LocalDate now = LocalDate.now();

        if (dates == null || dates.isEmpty() ||
                !now.equals(dates.get(0))) {
            dates = createDatesForWeek();
            if (!dates.contains(this.selectedDate)) {
                this.selectedDate = dates.get(0);
            }
        }
        return now.equals(dates.get(0));
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns today through today plus six, seven entries, taken from the system clock.
     */
    private List<LocalDate> createDatesForWeek() {
        List<LocalDate> dates = new ArrayList<>(7);
        LocalDate today = LocalDate.now();
        dates.add(today);
        dates.add(today.plusDays(1L));
        dates.add(today.plusDays(2L));
        dates.add(today.plusDays(3L));
        dates.add(today.plusDays(4L));
        dates.add(today.plusDays(5L));
        dates.add(today.plusDays(6L));
        return dates;
    }

    private void notifyDateChanged(LocalDate date) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onDateChanged(DatesManager.this, date);
        }
    }

    public interface Listener {
        void onDateChanged(DatesManager manager, LocalDate date);
    }
}
