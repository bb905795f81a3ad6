/*
 * Drives the progress and empty states of an order list. Until setResult(true) the progress view
 * shows, and after that the empty view shows only when the stored object list is empty.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class UnfinishedOrdersFragmentModel extends BaseObservable {
    private List<Object> objects = Collections.emptyList();
    private boolean hasResult;


    @Bindable
    public int getEmptyVisibility() {
        // With hasResult true, 0 objects gives VISIBLE and 3 objects gives GONE. With hasResult
        // false it is always GONE, so it never shows alongside the progress view.
        return this.hasResult && this.objects.isEmpty() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getProgressVisibility() {
        return this.hasResult ? View.GONE : View.VISIBLE;
    }

    public void setResult(boolean hasResult) {
        this.hasResult = hasResult;
        // generated data binding property ids
        notifyPropertyChanged(42);
        notifyPropertyChanged(10);
    }

    public List<Object> getObjects() {
        return objects;
    }

    /**
     * Don't pass null: once hasResult is true, getEmptyVisibility calls isEmpty on this list.
     */
    public void setObjects(List<Object> objects) {
        this.objects = objects;
        notifyPropertyChanged(42);
    }
}
