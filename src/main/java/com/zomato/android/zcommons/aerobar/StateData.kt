/*
 * Payload of one state, holding only the right container parsed from "right_container", null when
 * absent.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StateData(
    @Expose
    @SerializedName("right_container")
    val rightContainer: AerobarItem.RightContainer? = null
) : Serializable
