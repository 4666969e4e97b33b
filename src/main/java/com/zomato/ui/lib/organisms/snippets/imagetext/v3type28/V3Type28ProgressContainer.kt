/*
 * Holds the settings for a progress bar inside the right container, read by Gson from JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * value and maxValue are both nullable and are not checked against each other here. A value above
 * maxValue, or a missing maxValue, has to be handled by whatever draws the bar.
 */
data class V3Type28ProgressContainer(
    @SerializedName("value") @Expose val value: Float? = null,
    @SerializedName("max_value") @Expose val maxValue: Float? = null,
    @SerializedName("progress_color") @Expose val progressColor: ColorData? = null,
    @SerializedName("bg_color") @Expose val progressBGColor: ColorData? = null,
): Serializable
