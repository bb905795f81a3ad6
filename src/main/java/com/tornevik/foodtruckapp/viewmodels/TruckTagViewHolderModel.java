/*
 * Binds one tag row. It holds a tag and a selection flag, and each setter notifies its own
 * generated id, so changing the tag and toggling selection refresh the row separately.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.models.TruckTag;

public class TruckTagViewHolderModel extends BaseObservable {
    private TruckTag tag;
    private boolean isSelected;


    @Bindable
    public TruckTag getTag() {
        return this.tag;
    }

    @Bindable
    public boolean isSelected() {
        return this.isSelected;
    }


    public void setTag(TruckTag tag) {
        this.tag = tag;
        // generated data binding property id
        notifyPropertyChanged(13);
    }

    /**
     * The flag belongs to this holder, not to the tag, so a rebound row keeps its previous
     * selection until setSelected is called again.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyPropertyChanged(15);
    }
}
