/*
 * Carries an optional volume limit and an optional weight limit. It is open so that
 * LimitDataWithId can add an id to the same pair.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class GlobalLimitData: Serializable {
    @SerializedName("volume")
    @Expose
    val volume: LimitData? = null

    @SerializedName("weight")
    @Expose
    val weight: LimitData? = null
}
