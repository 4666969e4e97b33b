/*
 * Extends RatingData with an optional icon that Gson fills from the "icon" key.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StarRatingData
    @JvmOverloads
    constructor(
        @Expose
        @SerializedName("icon")
        val icon: IconData? = null) : RatingData()
