package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import java.io.Serializable

/**
 * A tooltip of the pinned addresses section, shown through the location fragment's tooltip holder.
 */
data class LocationTooltipData(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("tooltip") @Expose override val toolTipDataContainer: ZTooltipDataContainer? = null
) : ToolTipDataContainerHolder, Serializable
