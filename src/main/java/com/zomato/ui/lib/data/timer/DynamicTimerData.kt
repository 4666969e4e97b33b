/*
 * Serializable Gson model for a countdown timer, carrying its title, two colors, click action and
 * time limit.
 */
package com.zomato.ui.lib.data.timer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class DynamicTimerData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("primary_color") val primaryColor: ColorData? = null,
    @Expose @SerializedName("secondary_color") val secondaryColor: ColorData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("time_limit") val maxTime: Int? = null
) : Serializable
