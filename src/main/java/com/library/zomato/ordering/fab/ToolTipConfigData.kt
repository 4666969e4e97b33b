/*
 * Holds a tooltip's title, subtitle, button and lifetime in days as read from JSON by Gson, plus
 * BaseTrackingData's tracking fields. Every field is optional and stays null when absent.
 */
package com.library.zomato.ordering.fab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class ToolTipConfigData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("ttl") val tooltipTtlInDays: Long? = null
) : BaseTrackingData()
