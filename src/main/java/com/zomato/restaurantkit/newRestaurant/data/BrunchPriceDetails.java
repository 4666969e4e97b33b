/*
 * Carries brunch price details text, a price string and an int read from "taxes_extra_flag". The
 * nested Container matches JSON that wraps this object under "price_detail".
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrunchPriceDetails implements Serializable {
    /**
     * A fixed serial version lets Java serialization keep reading older streams after edits that
     * would otherwise change the computed ID.
     */
    private static final long serialVersionUID = -487502562728497047L;

    @Expose
    @SerializedName("details")
    public String details = "";

    @Expose
    @SerializedName("price")
    public String price;

    @SerializedName("taxes_extra_flag")
    @Expose
    public int tax;

    public String getDetails() {
        return details;
    }

    public String getPrice() {
        return price;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("price_detail")
        public BrunchPriceDetails priceDetails;

        public BrunchPriceDetails getPriceDetails() {
            return this.priceDetails;
        }

        public void setBrunchPriceDetails(BrunchPriceDetails brunchPriceDetails) {
            this.priceDetails = brunchPriceDetails;
        }
    }
}
