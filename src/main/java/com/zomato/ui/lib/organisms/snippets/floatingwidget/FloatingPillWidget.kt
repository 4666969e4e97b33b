/*
 * Describes a floating pill as parsed from JSON: title, subtitle1, icon, click action, border
 * color, and two Config color sets for the collapsed and expanded states. Every field is nullable,
 * so a missing key yields null. The class extends BaseTrackingData and overrides toString to list
 * all seven fields.
 */
package com.zomato.ui.lib.organisms.snippets.floatingwidget

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class FloatingPillWidget(
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("subtitle1") val subtitle: TextData?,
    @Expose @SerializedName("icon") val icon: IconData?,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData?,
    @Expose @SerializedName("border_color") val borderColor: ColorData?,
    @Expose @SerializedName("collapsed_config") val collapsedConfig: Config?,
    @Expose @SerializedName("expanded_config") val expandedConfig: Config?
) : BaseTrackingData() {

    override fun toString(): String {
        return "FloatingPillWidget(title=$title, subtitle=$subtitle, icon=$icon, " +
                "clickAction=$clickAction, borderColor=$borderColor, collapsedConfig=$collapsedConfig, " +
                "expandedConfig=$expandedConfig" + ")"
    }
}
