/*
 * Carries the status and message strings of a response, which Gson reads from the "status" and
 * "message" keys. Both fields are public and stay null when their key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The status and message every generic response carries.
 */
public class GsonGenericResponseObject implements Serializable {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    public String getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }
}
