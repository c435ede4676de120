/*
 * Pairs a stream URL with a display label such as "720p"; the class has no setters.
 */
package com.melrano.vidmax.model;

public class VideoQuality {

    private String url;
    private String label;

    public VideoQuality(String url, String label) {
        this.url = url;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }
}
