/*
 * Holds the pill's display data in the form FloatingPillView binds: ZTextData for the title and
 * subtitle1, an icon, a click action and a border color, all nullable.
 */
package com.zomato.ui.lib.organisms.snippets.floatingwidget

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ZFloatingPillWidgetData(
    val titleData: ZTextData?,
    val subtitle1Data: ZTextData?,
    val icon: IconData?,
    val clickAction: ActionItemData?,
    val borderColor: ColorData?
) : BaseTrackingData() {

    override fun toString(): String {
        return "ZFloatingPillWidgetData(titleData=$titleData, subtitle1Data=$subtitle1Data, " +
                "icon=$icon, clickAction=$clickAction, borderColor=$borderColor)"
    }

    /**
     * The empty companion allows extension functions to be called on the type itself.
     */
    companion object
}
