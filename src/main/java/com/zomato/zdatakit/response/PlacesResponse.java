/*
 * Gson model of a places lookup: integer paging flags, an empty-result message and ZLocation
 * entries.
 */
package com.zomato.zdatakit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.util.ArrayList;

public class PlacesResponse {
    @Expose
    @SerializedName("has_total")
    private int hasTotal;
    @Expose
    @SerializedName("has_more")
    private int hasMore;

    @Expose
    @SerializedName("no_result_message")
    private String noResultMessage;

    /**
     * Stays null, not empty, when the JSON has no places key.
     */
    @Expose
    @SerializedName("places")
    private ArrayList<ZLocation> places = null;


}
