/*
 * Holds a state and left and right titles for a pill, with every field nullable and defaulting to
 * null.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MQTTPillData(
    @SerializedName("state") @Expose val state: String? = null,
    @SerializedName("right_title") @Expose val rightTitle: String? = null,
    @SerializedName("left_title") @Expose val leftTitle: String? = null
): Serializable
