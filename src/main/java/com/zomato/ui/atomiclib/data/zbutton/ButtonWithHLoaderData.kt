/*
 * Describes a button with a loading state. The JSON supplies the titles, background colour,
 * progress gradient, click action and a loading-flow flag.
 */
package com.zomato.ui.atomiclib.data.zbutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * progressPercentage has no SerializedName or Expose, unlike the other fields. It starts at 0f
 * and, being a var, can be changed after parsing.
 */
data class ButtonWithHLoaderData(
    @SerializedName("is_loading_flow") @Expose val isLoadingFlow: Boolean? = null,
    @SerializedName("primary_title") @Expose val primaryTitle: TextData? = null,
    @SerializedName("secondary_title") @Expose val secondaryTitle: TextData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("progress_gradient") @Expose val progressGradient: GradientColorData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    var progressPercentage: Float = 0f
) : BaseTrackingData()
