/*
 * Gson model that configures the distance message on the cart address strip.
 */
package com.calvizo.calvizoCommonsKit.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and Gson keeps false and
 * the empty string when a key is absent.
 */
data class CartAddressStripConfigData(
    @Expose @SerializedName("show_distance_message_format") val showDistanceMessageFormat: Boolean = false,
    @Expose @SerializedName("distance_message_format") val distanceMessageFormat: String = "",
) : Serializable
