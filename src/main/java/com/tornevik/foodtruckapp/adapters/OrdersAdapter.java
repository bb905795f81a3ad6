/*
 * Shows orders grouped under date headings in one RecyclerView. The list holds a mix of LocalDate
 * and OrderItem objects, and each element's class picks its row type, holder and stable id. Order
 * rows relay their action and delete events through this adapter to its Listener. The caller
 * builds the mixed list in display order for setObjects, and update redraws after items inside it
 * change.
 */
package com.tornevik.foodtruckapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.models.OrderItem;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OrderViewHolder.Listener {
    private static final int TYPE_DATE = 1;
    private static final int TYPE_ORDER = 2;
    /**
     * Elements must be OrderItem or LocalDate; anything else is treated as a date and fails the
     * LocalDate cast in onBindViewHolder.
     */
    private List<Object> objects = Collections.emptyList();
    private Listener listener;

    public OrdersAdapter() {
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // An unknown view type falls through to a date holder, matching getItemViewType, which
            // returns TYPE_DATE for anything that is not an OrderItem.
            default:
            case TYPE_DATE:
                return DateViewHolder.newInstance(parent);
            case TYPE_ORDER:
                return OrderViewHolder.newInstance(parent, this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = objects.get(position);
        if (object instanceof OrderItem) {
            OrderViewHolder orderItemHolder = (OrderViewHolder) holder;
            OrderItem item = (OrderItem) object;
            orderItemHolder.bind(item);
        } else {
            LocalDate date = (LocalDate) object;
            DateViewHolder dateHolder = (DateViewHolder) holder;
            dateHolder.bind(date);
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public long getItemId(int position) {
        Object object = objects.get(position);
        if (object instanceof OrderItem) {
            return ((OrderItem) object).order.getId();
        } else {
            // Date rows take the negated hash code of the date, so equal dates give equal ids; a
            // list of a date and an order with id 7 yields ids -date.hashCode() and 7.
            return -object.hashCode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = objects.get(position);
        // For example, a list of a date and then two orders gives types 1, 2, 2, which
        // onCreateViewHolder maps to one DateViewHolder and two OrderViewHolders.
        if (object instanceof OrderItem) {
            return TYPE_ORDER;
        }
        return TYPE_DATE;
    }

    @Override
    public void onClick(OrderViewHolder holder, OrderItem item) {
        if (this.listener != null) {
            this.listener.onOrderClick(this, holder, item);
        }
    }

    @Override
    public void onDeleteClick(OrderViewHolder holder, OrderItem item) {
        if (this.listener != null) {
            this.listener.onOrderDeleteClick(this, holder, item);
        }
    }

    public void setObjects(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    public void update() {
        // Used when items already in the list change but the list itself stays the same; every row
        // rebinds.
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onOrderClick(OrdersAdapter adapter, OrderViewHolder holder, OrderItem item);

        void onOrderDeleteClick(OrdersAdapter adapter, OrderViewHolder holder, OrderItem item);
    }
}
