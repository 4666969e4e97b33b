/*
 * Pairs a string's old and current values, both nullable and null by default, under the JSON keys
 * old and current.
 */
package com.application.zomato.location.address.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MemorizedString(
    @Expose
    @SerializedName("old")
    val old: String? = null,
    @Expose
    @SerializedName("current")
    val current: String? = null
) : Serializable
