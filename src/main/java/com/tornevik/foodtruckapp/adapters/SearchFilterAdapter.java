/*
 * Shows a list of truck tags in a RecyclerView and marks each row as selected when the tag appears
 * in a separate selected list. Both lists are swapped in wholesale through setTags and
 * setSelectedTags, each forcing a full redraw. Row clicks arrive from TruckTagViewHolder and are
 * forwarded to this adapter's Listener.
 */
package com.tornevik.foodtruckapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.models.TruckTag;
import com.tornevik.foodtruckapp.viewmodels.TruckTagViewHolderModel;

import java.util.Collections;
import java.util.List;

public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TruckTagViewHolder.Listener {

    private List<TruckTag> tags = Collections.emptyList();
    /**
     * Selection is only looked up here, by equality with contains; clicks do not change this list.
     */
    private List<TruckTag> selectedTags = Collections.emptyList();
    private Listener listener;

    public SearchFilterAdapter() {
        super();
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is ignored.
        return TruckTagViewHolder.newHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TruckTag tag = tags.get(position);
        ((TruckTagViewHolder)holder).bind(tag, selectedTags.contains(tag));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public long getItemId(int position) {
        // The enum ordinal serves as the stable id, so if the same tag is listed twice, both rows
        // share one id.
        return tags.get(position).ordinal();
    }

    public void setTags(List<TruckTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every row is rebound, so each holder's selected flag is reset from the new list.
     */
    public void setSelectedTags(List<TruckTag> selectedTags) {
        this.selectedTags = selectedTags;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(TruckTagViewHolder viewHolder, TruckTagViewHolderModel model) {
        if (listener != null) {
            listener.onTagClick(this, viewHolder, model);
        }
    }


    public interface Listener {
        void onTagClick(SearchFilterAdapter adapter, TruckTagViewHolder viewHolder, TruckTagViewHolderModel model);
    }
}
