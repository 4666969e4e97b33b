package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The extra delivery charge for orders below the minimum order value, and the text explaining it.
 */
public class ExtraDeliveryChargeBelowMinObject implements Serializable, Cloneable {

    @SerializedName("charge")
    @Expose
    private double charge;

    @SerializedName("text")
    @Expose
    private String text;

    public double getCharge() {
        return charge;
    }

    public String getText() {
        return text;
    }

    /**
     * A shallow copy.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
