/*
 * Holds a bookmark's title, URL and flag, taking the flag as an integer; a null or empty title
 * falls back to the URL.
 */
package com.melrano.vidmax.model;

public class Bookmark {

    private String title;
    private String url;
    private boolean flagged;

    public Bookmark(String title, String url, int flagged) {
        if (title != null && !title.equals("")) {
            this.title = title;
        } else {
            this.title = url;
        }
        this.url = url;
        // Any nonzero value counts as flagged, so 1 and -1 both give true.
        this.flagged = flagged != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
