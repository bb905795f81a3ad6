/*
 * Builds the shopping cart subtitle from an item count and a result flag. Both setters notify the
 * same generated id, so the subtitle refreshes whichever of them changes.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;

public class ShoppingCartFragmentModel extends BaseObservable {
    private final MainApplication application;

    private long amount;
    private boolean hasResult;


    public ShoppingCartFragmentModel(MainApplication application) {
        this.application = application;
    }


    @Bindable
    public String getSubtitle() {
        if (this.hasResult) {
            // Picks the string by count: 2 or more uses the multiple resource with the count,
            // exactly 1 the single resource, and 0 or any negative value the none resource. For
            // example, amount 3 gives cart_subtitle_multiple formatted with 3.
            return this.amount >= 2 ? this.application.getString(R.string.cart_subtitle_multiple, this.amount) : this.amount == 1 ? this.application.getString(R.string.cart_subtitle_single, this.amount) : this.application.getString(R.string.cart_subtitle_none);
        } else {
            // Until setResult(true), no subtitle text is bound, whatever the amount.
            return null;
        }
    }


    public void setResult(boolean hasResult) {
        this.hasResult = hasResult;
        // generated data binding property id
        notifyPropertyChanged(29);
    }

    public void setAmount(long amount) {
        this.amount = amount;
        notifyPropertyChanged(29);
    }
}
