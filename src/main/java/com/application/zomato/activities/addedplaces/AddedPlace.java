/*
 * One added place as read by Gson and shown as a recycler row: the restaurant details, the date
 * added, a status text with a hex colour code, a banner text and an enabled flag. Extending
 * CustomRecyclerViewData lets the activity give it a view type.
 */
package com.application.zomato.activities.addedplaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.io.Serializable;

public class AddedPlace extends CustomRecyclerViewData implements Serializable {

    /**
     * A hex colour with no leading '#'. The adapter adds one before parsing it.
     */
    @SerializedName("color_code")
    @Expose
    private String colorCodeString;

    @SerializedName("res_details")
    @Expose
    private Restaurant restaurant;

    @SerializedName("date_added")
    @Expose
    private String dateAdded;

    @SerializedName("enabled")
    @Expose
    private int enabled;

    @SerializedName("status_text")
    @Expose
    private String statusText;

    @SerializedName("banner_text")
    @Expose
    private String bannerText;

    public String getColorCodeString() {
        return colorCodeString;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getBannerText() {
        return bannerText;
    }
}
