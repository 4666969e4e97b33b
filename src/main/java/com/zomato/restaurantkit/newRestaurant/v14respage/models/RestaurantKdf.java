/*
 * Gson model for one kdf text entry, with a Container that nests it under the "kdf" key, the shape
 * Restaurant's kdfContainers list holds.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantKdf implements Serializable {

    @Expose
    @SerializedName(value = "kdf_text")
    public String kdfText;

    public String getKdfText() {
        return kdfText;
    }

    public void setKdfText(String kdfText) {
        this.kdfText = kdfText;
    }


    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "kdf")
        public RestaurantKdf kdf = new RestaurantKdf();

        public RestaurantKdf getKdf() {
            return kdf;
        }

        public void setKdf(RestaurantKdf kdf) {
            this.kdf = kdf;
        }
    }
}
