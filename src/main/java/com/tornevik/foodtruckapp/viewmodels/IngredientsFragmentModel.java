/*
 * Holds the menu item, its size, the truck and the ingredient list for an ingredients view, and
 * turns them into bindable strings. Each setter stores its value and fires one property change.
 * The getters derive their text on each read and return null while their source is unset.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.dao.MenuItem;
import com.tornevik.foodtruckapp.dao.Size;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.util.Collections;
import java.util.List;

public class IngredientsFragmentModel extends BaseObservable {

    private MenuItem item;

    private Truck truck;

    private Size size;

    /**
     * Empty by default, so a bound list never sees null before setIngredients runs.
     */
    private List<Ingredient> ingredients = Collections.emptyList();

    public IngredientsFragmentModel() { }

    @Bindable
    public String getDate() {
        return TruckUtils.getDate(truck);
    }

    /**
     * Joins description and subline with a comma when both are present, so Large and 0.5 l gives
     * "Large, 0.5 l". A subline without a description is dropped and yields null, and so does a
     * missing size.
     */
    @Bindable
    public String getSize() {
        String description = size != null ? size.getDescription() : null;
        String subline = size != null ? size.getSubline() : null;

        if (description != null && subline != null) {
            return description + ", " + subline;
        } else if (description != null) {
            return description;
        }

        return null;
    }

    @Bindable
    public String getDescription() {
        return item != null ? item.getDescription() : null;
    }

    public Truck getTruck() {
        return truck;
    }

    public void setTruck(Truck truck) {
        this.truck = truck;
        notifyPropertyChanged(1);
    }

    public void setItem(MenuItem item) {
        this.item = item;
        notifyPropertyChanged(40);
    }

    public void setSize(Size size) {
        this.size = size;
        notifyPropertyChanged(26);
    }

    @Bindable
    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
        notifyPropertyChanged(49);
    }
}
