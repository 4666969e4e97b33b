/*
 * Holds five boolean flags that Gson reads from the "force_hide_*" keys, one each for booking,
 * card offers, events, gold and o2. A key absent from the JSON leaves its flag false, so nothing
 * is forced hidden unless the key arrives as true.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Flags from search that hide restaurant page sections.
 */
public class SearchUiInfo implements Serializable {
    @SerializedName("force_hide_booking")
    @Expose
    private boolean forceHideBooking;

    @SerializedName("force_hide_card_offers")
    @Expose
    private boolean forceHideCardOffers;

    @SerializedName("force_hide_events")
    @Expose
    private boolean forceHideEvents;

    @SerializedName("force_hide_gold")
    @Expose
    private boolean forceHideGold;

    @SerializedName("force_hide_o2")
    @Expose
    private boolean forceHideO2;

    /**
     * The getters return the stored flags unchanged. There are no setters, so only deserialization
     * sets these values.
     */
    public boolean getForceHideBooking() {
        return this.forceHideBooking;
    }

    public boolean getForceHideCardOffers() {
        return this.forceHideCardOffers;
    }

    public boolean getForceHideEvents() {
        return this.forceHideEvents;
    }

    public boolean getForceHideGold() {
        return this.forceHideGold;
    }

    public boolean getForceHideO2() {
        return this.forceHideO2;
    }
}
