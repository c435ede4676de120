/*
 * Gson target for the apps listing: a success flag plus the list of AdInfo entries.
 */
package com.melrano.vidmax.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppsResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * Stays null if the key is absent from the JSON.
     */
    @SerializedName("apps")
    @Expose
    private List<AdInfo> apps;

    public boolean getSuccess() {
        return success;
    }

    public List<AdInfo> getApps() {
        return apps;
    }
}
