/*
 * A map cluster item for a single truck, bundling its operator, status and icon bitmap. The
 * position is built once from the truck's latitude and longitude at construction, while the status
 * and active flag can still be changed. The date it reports is the truck start date, formatted by
 * DateUtils.
 */
package com.tornevik.foodtruckapp.models;

import android.graphics.Bitmap;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.utils.DateUtils;
import com.google.android.gms.maps.model.LatLng;

public class TruckClusterItem implements MainClusterItem {
    private final LatLng position;
    private final Operator operator;
    private final Truck truck;
    private final Bitmap iconBitmap;
    private OperatorStatus status;
    /**
     * False until setActive is called.
     */
    private boolean active;

    public TruckClusterItem(Operator operator, OperatorStatus status, Truck truck, Bitmap iconBitmap) {
        this.operator = operator;
        this.status = status;
        this.truck = truck;
        this.iconBitmap = iconBitmap;
        position = new LatLng(truck.getLatitude(), truck.getLongitude());
    }

    public Operator getOperator() {
        return operator;
    }

    public OperatorStatus getStatus() {
        return status;
    }

    public void setStatus(OperatorStatus status) {
        this.status = status;
    }

    public Truck getTruck() {
        return truck;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getDate() {
        return DateUtils.parseDateTime(truck.getStartDate());
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A single truck counts as one item.
     */
    @Override
    public int getAmount() {
        return 1;
    }
}
