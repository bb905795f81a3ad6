package com.tornevik.foodtruckapp.comparators;

import com.tornevik.foodtruckapp.dao.Ingredient;

import java.util.Comparator;

/**
 * By title, then id, so the same set of ingredients always sorts the same way.
 */
public class IngredientsComparator implements Comparator<Ingredient> {

    @Override
    public int compare(Ingredient a, Ingredient b) {
        int result = a.getTitle().compareTo(b.getTitle());
        return result != 0 ? result : a.getId().compareTo(b.getId());
    }
}
