/*
 * Models a saved-offers response: a total count and a list of wrapped promos. Container holds the
 * whole response under a "response" key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZPromo;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedOffersResponse implements Serializable {

    @Expose
    @SerializedName("total_saved_offers")
    public int totalSavedOffers;

    @Expose
    @SerializedName("offers")
    public ArrayList<ZPromo.Container> offersContainer;

    public int getTotalSavedOffers() {
        return totalSavedOffers;
    }

    /**
     * Unwraps each promo container in order into a new list. A missing offers list yields null
     * rather than an empty list, so callers must check for null.
     */
    public ArrayList<ZPromo> getOffers(){
        ArrayList<ZPromo> offers = new ArrayList<>();
        if(offersContainer!=null) {
            for (ZPromo.Container c : offersContainer) {
                offers.add(c.getPromo());
            }
            return offers;
        }
        return null;
    }

    public static class Container implements Serializable{
        @Expose
        @SerializedName("response")
        public SavedOffersResponse savedOffersResponse;

        public SavedOffersResponse getSavedOffersResponse() {
            return savedOffersResponse;
        }
    }
}
