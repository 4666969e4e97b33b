/*
 * Holds the minimum order rules parsed from JSON: the minimum amount, whether a smaller order is
 * allowed, the extra charge for one, and whether the restaurant delivers to the location.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MinOrderObject implements Serializable {
    @SerializedName("min_order")
    @Expose
    public double minOrder = 0.0d;

    /**
     * Integer flag from the server; it defaults to 0 when the key is absent.
     */
    @SerializedName("accept_below_min_order")
    @Expose
    public int acceptBelowMinOrder = 0;

    @SerializedName("extra_charge_min_order")
    @Expose
    public double extraChargeMinOrder = 0.0d;

    /**
     * Read from "is_delivery_location_for_restaurant", an integer flag defaulting to 0.
     */
    @SerializedName("is_delivery_location_for_restaurant")
    @Expose
    public int restaurantDelivers = 0;

    public double getMinOrder() {
        return this.minOrder;
    }

    public void setMinOrder(double minOrder) {
        this.minOrder = minOrder;
    }

    public int getAcceptBelowMinOrder() {
        return this.acceptBelowMinOrder;
    }

    public void setAcceptBelowMinOrder(int acceptBelowMinOrder) {
        this.acceptBelowMinOrder = acceptBelowMinOrder;
    }

    public double getExtraChargeMinOrder() {
        return this.extraChargeMinOrder;
    }

    public void setExtraChargeMinOrder(double extraChargeMinOrder) {
        this.extraChargeMinOrder = extraChargeMinOrder;
    }

    public int getRestaurantDelivers() {
        return this.restaurantDelivers;
    }

    public void setRestaurantDelivers(int restaurantDelivers) {
        this.restaurantDelivers = restaurantDelivers;
    }
}
