package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;

/**
 * Declares no fields and no bindable getters, so views bound to it never receive a property
 * change.
 */
public class ShoppingCartPreviousFragmentModel extends BaseObservable {
    public ShoppingCartPreviousFragmentModel() {
    }
}
