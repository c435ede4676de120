package com.melrano.vidmax.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describes one downloaded video file: its name without extension, extension, path, duration in
 * milliseconds and modification date. Name and path can change after a rename.
 */
public class DownloadItem {

    private String name;
    private String extension;
    private String path;
    private long duration;
    private Date date;

    public DownloadItem(String name, String extension, String path, long duration, Date date) {
        this.name = name;
        this.extension = extension;
        this.path = path;
        this.duration = duration;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtension() {
        return extension;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns the date formatted as "dd/MM/yyyy HH:mm" in the default locale.
     */
    public String getDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Returns the name unchanged when it has at most max characters; otherwise its first max
     * characters followed by "...".
     */
    public String getShortName(int max) {
        if (name.length() > max)
            return name.substring(0, max) + "...";
        return name;
    }
}
