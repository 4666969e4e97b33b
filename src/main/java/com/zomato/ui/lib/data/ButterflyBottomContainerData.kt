/*
 * Holds the two Gson-parsed halves of a bottom strip, read from the "left_container" and
 * "right_container" keys.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either side may be null when its key is absent.
 */
data class ButterflyBottomContainerData(
    @SerializedName("left_container")
    @Expose
    val butterflyLeftContainer: ButterflyContainerData?=null,
    @SerializedName("right_container")
    @Expose
    val butterflyRightContainer: ButterflyContainerData?=null
): Serializable
