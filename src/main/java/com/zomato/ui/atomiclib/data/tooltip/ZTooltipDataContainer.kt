/*
 * Holds a tooltip's id, typed payload and config as a Serializable model mapped to JSON by Gson
 * annotations. Direction maps the JSON strings north and south to enum constants. fromToolTipData
 * turns a ToolTipData into this container and always tags the payload as tooltip_type_2.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import java.io.Serializable

data class ZTooltipDataContainer(
    @SerializedName("id") @Expose
    val id: String? = null,

    @SerializedName("data") @Expose
    val tooltipData: ZTooltipGenericData? = null,

    @SerializedName("config") @Expose
    val config: ToolTipConfigData? = null
) : Serializable {

    enum class Direction(val value: String) {
        @SerializedName("north") @Expose NORTH("north"),
        @SerializedName("south") @Expose SOUTH("south")
    }

    companion object {
        const val TOOLTIP_TYPE_1 = "tooltip_type_1"
        const val TOOLTIP_TYPE_2 = "tooltip_type_2"
        const val TOOLTIP_TYPE_3 = "tooltip_type_3"

        fun fromToolTipData(tooltip: ToolTipData) : ZTooltipDataContainer {
            // apply changes the passed-in data object itself, so the caller's ToolTipData also
            // ends up with showAnchor true and these margins. Start and end margins are dimen_16
            // and top and bottom are size_6. A null data stays null.
            val data = tooltip.data?.apply {
                showAnchor = true
                layoutConfigData = LayoutConfigData(
                    marginEnd = R.dimen.dimen_16,
                    marginStart = R.dimen.dimen_16,
                    marginTop = R.dimen.size_6,
                    marginBottom = R.dimen.size_6
                )
            }
            // The tooltip_type_2 tag is set even when data is null.
            return ZTooltipDataContainer(
                id = tooltip.id,
                tooltipData = ZTooltipGenericData(TOOLTIP_TYPE_2, data),
                config = tooltip.config
            )
        }
    }
}
