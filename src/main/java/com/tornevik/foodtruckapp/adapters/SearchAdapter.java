/*
 * Feeds a RecyclerView with a mixed list of truck entries, operator entries and divider rows,
 * turning each into its own view holder type. The row type is derived from the runtime class of
 * each list element, and that same type drives holder creation, binding and stable ids. Callers
 * supply the list through setItems. Clicks flow from the holders into this adapter, which passes
 * them on to its own Listener with itself added.
 */
package com.tornevik.foodtruckapp.adapters;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.models.OperatorItem;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.viewmodels.OperatorViewHolderModel;
import com.tornevik.foodtruckapp.viewmodels.TruckViewHolderModel;

import java.util.Collections;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TruckViewHolder.Listener, OperatorViewHolder.Listener {

    /**
     * View type codes shared by onCreateViewHolder, onBindViewHolder and getItemViewType, so they
     * must stay distinct.
     */
    private final int TYPE_TRUCK = 1;
    private final int TYPE_DIVIDER = 2;
    private final int TYPE_OPERATOR = 3;

    /**
     * Starts empty so getItemCount returns 0 before setItems is called; elements are TruckItem,
     * OperatorItem or anything else, which is treated as a divider.
     */
    private List<Object> items = Collections.emptyList();
    private Listener listener;
    private Location location;

    public SearchAdapter() {
        super();
        // Stable ids let RecyclerView keep holders matched to items across full refreshes;
        // getItemId supplies them.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TRUCK:
                return TruckViewHolder.newInstance(parent, this);
            case TYPE_DIVIDER:
                return SearchDividerViewHolder.newInstance(parent);
            case TYPE_OPERATOR:
                return OperatorViewHolder.newInstance(parent, this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is taken by position and cast to match the type that getItemViewType reports
        // for the same position, so the two must agree.
        Object item = items.get(position);
        switch (getItemViewType(position)) {
            case TYPE_TRUCK:
                ((TruckViewHolder) holder).bind((TruckItem)item);
                break;
            case TYPE_DIVIDER:
                ((SearchDividerViewHolder) holder).bind(item);
                break;
            case TYPE_OPERATOR:
                ((OperatorViewHolder)holder).bind((OperatorItem)item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is neither a TruckItem nor an OperatorItem, including null, is shown as
        // a divider.
        Object item = items.get(position);
        if (item instanceof TruckItem) {
            return TYPE_TRUCK;
        }
        if (item instanceof OperatorItem) {
           return TYPE_OPERATOR;
        }
        return TYPE_DIVIDER;
    }

    @Override
    public long getItemId(int position) {
        // Every divider row shares id 0.
        switch (getItemViewType(position)) {
            case TYPE_TRUCK:
                return getTruckID(position);
            case TYPE_DIVIDER:
                return 0;
            case TYPE_OPERATOR:
                return getOperatorID(position);
        }
        return 0;
    }

    private long getTruckID(int position) {
        // Truck ids use the negated hash of the truck's id and operator ids use the plain hash, so
        // a truck and an operator with the same id string (hash h, say 42) get -42 and 42 rather
        // than colliding, except when the hash is 0.
        return -((TruckItem)items.get(position)).truck.getId().hashCode();
    }

    private long getOperatorID(int position) {
        return ((OperatorItem)items.get(position)).operator.getId().hashCode();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row; the location is
     * stored alongside the items.
     */
    public void setItems(List<Object> items, Location location) {
        this.items = items;
        this.location = location;
        notifyDataSetChanged();
    }

    @Override
    public void onTruckClicked(TruckViewHolder viewHolder, TruckViewHolderModel model) {
        // With no listener set, truck clicks are dropped.
        if (listener != null) {
            listener.onTruckClicked(this, viewHolder, model);
        }
    }

    @Override
    public void onOperatorClicked(OperatorViewHolder viewHolder, OperatorViewHolderModel model) {
        // With no listener set, operator clicks are dropped.
        if (listener != null) {
            listener.onOperatorClicked(this, viewHolder, model);
        }
    }

    public interface Listener {
        void onTruckClicked(SearchAdapter adapter, TruckViewHolder viewHolder, TruckViewHolderModel model);
        void onOperatorClicked(SearchAdapter adapter, OperatorViewHolder viewHolder, OperatorViewHolderModel model);
    }
}
