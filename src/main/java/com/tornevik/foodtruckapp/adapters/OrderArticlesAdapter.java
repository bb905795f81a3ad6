/*
 * Lists the articles of an order in a RecyclerView with one OrderArticleViewHolder per row and no
 * click handling. Stable ids come from each article's getId, so rows keep their identity when
 * setArticles replaces the list.
 */
package com.tornevik.foodtruckapp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.dao.OrderArticle;

import java.util.Collections;
import java.util.List;

public class OrderArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderArticle> articles = Collections.emptyList();

    public OrderArticlesAdapter() {
        // Set in the constructor because RecyclerView refuses this change once an observer is
        // registered.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OrderArticleViewHolder.newHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderArticle article = articles.get(position);
        OrderArticleViewHolder articleHolder = (OrderArticleViewHolder) holder;
        articleHolder.bind(article);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public long getItemId(int position) {
        OrderArticle article = articles.get(position);
        // Articles sharing an id are treated as the same row.
        return article.getId();
    }

    public void setArticles(List<OrderArticle> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

}
