/*
 * Holds a point's latitude, longitude and horizontal accuracy, each nullable and null by default.
 * Gson maps them to lat, lng and horizontal_accuracy.
 */
package com.application.zomato.location.address.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Location(
    @Expose
    @SerializedName("lat")
    val lat: Double? = null,
    @Expose
    @SerializedName("lng")
    val lng: Double? = null,
    @Expose
    @SerializedName("horizontal_accuracy")
    val horizontalAccuracy: Double? = null
) : Serializable
