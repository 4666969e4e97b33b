/*
 * Order states as Gson reads them from JSON; each @SerializedName matches its constant's name, so
 * the JSON strings and the Kotlin names are the same.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class OrderStatus {
    @Expose
    @SerializedName("PLACED")
    PLACED,

    @Expose
    @SerializedName("PAYMENT_INCOMPLETE")
    PAYMENT_INCOMPLETE,

    @Expose
    @SerializedName("PLACED_CALLING_RESTAURANT")
    PLACED_CALLING_RESTAURANT,

    @Expose
    @SerializedName("RUNNR_PLACING_ORDER")
    RUNNR_PLACING_ORDER,


    @Expose
    @SerializedName("CONFIRMED")
    CONFIRMED,

    @Expose
    @SerializedName("IN_KITCHEN")
    IN_KITCHEN,

    @Expose
    @SerializedName("IN_KITCHEN_RIDER_NOT_ASSIGNED")
    IN_KITCHEN_RIDER_NOT_ASSIGNED,

    @Expose
    @SerializedName("IN_KITCHEN_RIDER_ASSIGNED")
    IN_KITCHEN_RIDER_ASSIGNED,

    @Expose
    @SerializedName("IN_KITCHEN_RIDER_ARRIVED")
    IN_KITCHEN_RIDER_ARRIVED,

    @Expose
    @SerializedName("ON_THE_WAY")
    ON_THE_WAY,

    @Expose
    @SerializedName("DELIVERED")
    DELIVERED,

    @Expose
    @SerializedName("REJECTED")
    REJECTED
}
