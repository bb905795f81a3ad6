/*
 * A plain mutable holder for one article, filled through setters and read through getters. Every
 * field starts at its Java default until a setter runs: null for the strings, 0 for the date and
 * thumbnail size, and 0.0 for the coordinates.
 */
package com.tornevik.foodtruckapp.dao;

/**
 * One news article as the news API lists it. It has no table.
 */
public class NewsEntry {

    private String title;
    private String headline;
    private String description;
    private String excerpt;
    private String url;
    /**
     * Kept as a raw long, and getDate returns it unchanged, so any conversion to a calendar date
     * is left to the caller.
     */
    private long date;
    private String type;
    /**
     * Both coordinates default to 0.0, so an entry whose coordinate setters were never called
     * looks the same as one placed at 0,0.
     */
    private double longitude;
    private double latitude;
    private String authorName;
    private String authorUrl;
    private String authorDescription;
    /**
     * Stays null when no thumbnail is set, and getThumbnailUrl then returns null.
     */
    private String thumbnailUrl;
    /**
     * Width and height both stay 0 when no thumbnail size is set.
     */
    private int thumbnailWidth;
    private int thumbnailHeight;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setAuthorDescription(String authorDescription) {
        this.authorDescription = authorDescription;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

}
