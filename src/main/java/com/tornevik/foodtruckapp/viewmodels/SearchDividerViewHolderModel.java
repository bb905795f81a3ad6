package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;

/**
 * Declares no fields and no bindable getters, so a layout bound to it has nothing to refresh.
 */
public class SearchDividerViewHolderModel extends BaseObservable {
    public SearchDividerViewHolderModel() {
    }
}
