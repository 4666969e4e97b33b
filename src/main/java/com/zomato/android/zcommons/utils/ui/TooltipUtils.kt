package com.zomato.android.zcommons.utils.ui

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType2
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType3
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipGenericData

object TooltipUtils {
    /**
     * Key under which shown tooltips are recorded.
     */
    const val TOOLTIP_ID = "tooltip_id"

    /**
     * Shows a tooltip that has no anchor view as a toast of its title and subtitle. Nothing is
     * shown when the tooltip carries no text.
     */
    @JvmStatic
    fun showGenericTooltip(activity: FragmentActivity, tooltipData: ZTooltipGenericData) {
        val lines = when (val data = tooltipData.data) {
            is TooltipDataType2 -> listOf(data.titleData?.text, data.subtitleData?.text)
            is TooltipDataType3 -> listOf(data.titleData?.text, data.subtitleData?.text)
            else -> emptyList()
        }.filterNot { it.isNullOrBlank() }
        if (lines.isNotEmpty()) {
            Toast.makeText(activity, lines.joinToString("\n"), Toast.LENGTH_LONG).show()
        }
    }
}
