/*
 * Plain mutable holder for one history entry, filled through setters; only title, URL and type
 * have getters, so the id, path and thumbnail URL can be read only by code in this package.
 */
package com.melrano.vidmax.data;

public class HistoryItem {
    int id;
    String title;
    String url;
    String path;
    String thumbnailUrl;
    String type;

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
