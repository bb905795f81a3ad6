package com.tornevik.foodtruckapp.viewmodels;

/**
 * Carries no state or behavior; only the no-argument constructor is declared.
 */
public class FoodFragmentModel {

    public FoodFragmentModel() {
    }
}
