/*
 * Bottom sheet config. heightRatio defaults to 0.99 when the key is absent, but an explicit JSON
 * null stays null.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class CalvizoFeedBottomSheetData(
        @SerializedName("height_ratio")
        @Expose val heightRatio: Double? = 0.99
) : BaseTrackingData()
