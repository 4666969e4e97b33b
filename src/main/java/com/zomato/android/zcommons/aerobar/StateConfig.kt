/*
 * Gson model that ties one aerobar id to its list of named states, each read from the JSON
 * "states" array.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StateConfig(
    @Expose
    @SerializedName("aerobar_id")
    val aerobarId: String? = null,
    @Expose
    @SerializedName("states")
    val states: List<StateConfigItem>? = null

) : Serializable
