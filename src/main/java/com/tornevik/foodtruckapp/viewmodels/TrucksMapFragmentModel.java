/*
 * Keeps map screen state. Only the syncing flag is bindable and drives the loading indicator. The
 * loading flag and the previous zoom level are plain fields that notify nothing.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

public class TrucksMapFragmentModel extends BaseObservable {
    private boolean syncing;
    private boolean loading;
    private int previousZoom;


    @Bindable
    public int getLoadingVisibility() {
        // Follows syncing, not the loading field, so setLoading alone never changes this
        // visibility.
        return this.syncing ? View.VISIBLE : View.GONE;
    }


    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
        // generated data binding property id
        notifyPropertyChanged(17);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    public int getPreviousZoom() {
        return previousZoom;
    }

    public void setPreviousZoom(int previousZoom) {
        this.previousZoom = previousZoom;
    }
}
