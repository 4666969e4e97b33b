/*
 * One tab entry that Gson reads from JSON: its display title and the api_params string exactly as
 * sent, each exposed through a read-only getter.
 */
package com.application.zomato.gold.newgold.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tab {

    @Expose
    @SerializedName("api_params")
    private String apiParams;
    @Expose
    @SerializedName("title")
    private String title;

    public final String getApiParams() {
        return apiParams;
    }

    public final String getTitle() {
        return title;
    }
}
