/*
 * Parsed model that pairs a title and an icon with a click action, each optional.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class InfoContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("icon") val icon: IconData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null)
    : BaseTrackingData() {
    /**
     * Uses the data-class format and lists only the three constructor fields, leaving out anything
     * BaseTrackingData holds.
     */
    override fun toString() = "InfoContainer(title=$title, icon=$icon, clickAction=$clickAction)"
}
