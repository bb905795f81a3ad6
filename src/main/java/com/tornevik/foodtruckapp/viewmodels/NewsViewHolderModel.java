/*
 * Adapts one NewsEntry to the fields of a news row. Every getter reads the entry directly, so
 * setNewsEntry must run before binding; it fires five property changes at once.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.dao.NewsEntry;
import com.tornevik.foodtruckapp.utils.DateUtils;

public class NewsViewHolderModel extends BaseObservable {

    private NewsEntry entry;

    public NewsViewHolderModel() {
    }

    @Bindable
    public String getContent() {
        return entry.getTitle();
    }

    @Bindable
    public String getImageUrl() {
        return entry.getThumbnailUrl();
    }

    @Bindable
    public String getHeadline() {
        return entry.getHeadline();
    }

    /**
     * Builds the date in full-month format, then the literal word von, then the author name,
     * separated by single spaces.
     */
    @Bindable
    public String getEditor() {
        return DateUtils.formatSimpleDateFullMonth(entry.getDate()) + " von " + entry.getAuthorName();
    }

    @Bindable
    public String getExcerpt() {
        return entry.getExcerpt();
    }

    public String getContentUrl() {
        return entry.getUrl();
    }

    public void setNewsEntry(NewsEntry item) {
        this.entry = item;
        notifyPropertyChanged(32);
        notifyPropertyChanged(43);
        notifyPropertyChanged(50);
        notifyPropertyChanged(47);
        notifyPropertyChanged(52);
    }

    public NewsEntry getNewsEntry() {
        return entry;
    }
}
