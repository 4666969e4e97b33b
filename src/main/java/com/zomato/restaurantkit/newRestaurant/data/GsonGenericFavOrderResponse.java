/*
 * Extends GsonGenericResponseObject with one int read from "is_favorite". The nested container
 * matches JSON that wraps it under "response", and it starts with an empty response so its getter
 * is non-null by default.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GsonGenericFavOrderResponse extends GsonGenericResponseObject {

    public static class GsonGenericFavOrderResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        public GsonGenericFavOrderResponse favOrderResponse = new GsonGenericFavOrderResponse();

        public GsonGenericFavOrderResponse getFavOrderResponse() {
            return this.favOrderResponse;
        }

        public void setFavOrderResponse(GsonGenericFavOrderResponse favOrderResponse) {
            this.favOrderResponse = favOrderResponse;
        }
    }

    /**
     * The JSON key spells it favorite while the field spells favourite; renaming the field keeps
     * parsing intact. The value is 0 when the key is missing.
     */
    @Expose
    @SerializedName("is_favorite")
    public int isFavourite = 0;

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavorite) {
        this.isFavourite = isFavorite;
    }
}
