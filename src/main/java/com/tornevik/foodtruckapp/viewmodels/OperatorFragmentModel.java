/*
 * Holds an operator, its detail and status records, the trucks it runs today and whether the
 * description is expanded. Each setter stores one field and notifies bindings. setTrucksToday
 * fires two changes because isTruckReportable is computed from the same list.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.util.Collections;
import java.util.List;

public class OperatorFragmentModel extends BaseObservable {

    private Operator operator;

    private OperatorDetail detail;

    private OperatorStatus status;

    /**
     * Empty by default so that isTruckReportable can loop over it before setTrucksToday runs; it
     * must not be set to null, because TruckUtils.isTruckReportable does not check for null.
     */
    private List<Truck> trucksToday = Collections.emptyList();

    private boolean isDescriptionOpen;

    public OperatorFragmentModel() { }

    @Bindable
    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
        notifyPropertyChanged(5);
    }

    @Bindable
    public OperatorDetail getDetail() {
        return detail;
    }

    public void setOperatorDetail(OperatorDetail detail) {
        this.detail = detail;
        notifyPropertyChanged(31);
    }

    @Bindable
    public OperatorStatus getStatus() {
        return status;
    }

    public void setOperatorStatus(OperatorStatus status) {
        this.status = status;
        notifyPropertyChanged(33);
    }

    @Bindable
    public List<Truck> getTrucksToday() {
        return trucksToday;
    }

    /**
     * Recomputed against the current time on each read, so the value can change over time, while
     * bindings are told only when setTrucksToday runs.
     */
    @Bindable
    public boolean isTruckReportable() {
        return TruckUtils.isTruckReportable(trucksToday);
    }

    public void setTrucksToday(List<Truck> trucksToday) {
        this.trucksToday = trucksToday;
        notifyPropertyChanged(45);
        notifyPropertyChanged(14);
    }

    @Bindable
    public boolean isDescriptionOpen() {
        return isDescriptionOpen;
    }

    public void setDescriptionOpen(boolean descriptionOpen) {
        isDescriptionOpen = descriptionOpen;
        notifyPropertyChanged(19);
    }
}
