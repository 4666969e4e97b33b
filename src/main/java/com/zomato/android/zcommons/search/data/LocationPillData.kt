/*
 * Describes a location pill as tag data read from JSON by Gson, adding its own border and an
 * optional tooltip.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer

/**
 * Overrides the inherited border so the JSON key "border" fills it here.
 */
data class LocationPillData(
    @SerializedName("border")
    @Expose
    override var border: Border? = null,
    @SerializedName("tooltip")
    @Expose
    val tooltipDataContainer: ZTooltipDataContainer? = null
) : TagData()
