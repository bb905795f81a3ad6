/*
 * Lists NewsEntry items in a RecyclerView with one NewsViewHolder per row, and forwards a holder's
 * read-more tap to the Listener with this adapter added. Row ids are stable and come from each
 * entry's date, which lets the RecyclerView track rows across notifyDataSetChanged.
 */
package com.tornevik.foodtruckapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.dao.NewsEntry;
import com.tornevik.foodtruckapp.viewmodels.NewsViewHolderModel;

import java.util.Collections;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewsViewHolder.Listener {
    private Listener listener;
    private List<NewsEntry> news = Collections.emptyList();

    public NewsAdapter() {
        // RecyclerView rejects this once an observer is registered, so it is set in the
        // constructor, and getItemId supplies the ids.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NewsViewHolder.newInstance(parent, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsEntry entry = news.get(position);
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        newsHolder.bind(entry);
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public long getItemId(int position) {
        NewsEntry entry = news.get(position);
        // The date doubles as the row id, so two entries with the same date value share an id.
        return entry.getDate();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(List<NewsEntry> news) {
        this.news = news;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(NewsViewHolder holder, NewsViewHolderModel model) {
        // No null check here, so setListener must be called before the first read-more tap.
        listener.onReadMoreClick(this, holder, model);
    }

    public interface Listener {
        void onReadMoreClick(NewsAdapter adapter, NewsViewHolder holder, NewsViewHolderModel model);
    }
}
