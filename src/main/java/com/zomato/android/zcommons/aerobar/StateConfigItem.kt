/*
 * One entry of that list: a state name and the StateData parsed from its "data" object, either
 * possibly null.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StateConfigItem(
    @Expose
    @SerializedName("state")
    val stateName: String? = null,
    @Expose
    @SerializedName("data")
    val stateData: StateData? = null,
) : Serializable
