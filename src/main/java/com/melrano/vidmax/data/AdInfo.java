/*
 * Gson-mapped record for one app entry in a server response, read only through getters since there
 * are no setters; Gson fills the private fields by reflection.
 */
package com.melrano.vidmax.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdInfo {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title_of_ad")
    @Expose
    private String title;

    /**
     * The key must match the JSON name exactly as spelled here, or message stays null after
     * parsing.
     */
    @SerializedName("messge_of_ad")
    @Expose
    private String message;

    @SerializedName("icon_url")
    @Expose
    private String iconUrl;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("name")
    @Expose
    private String name;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
