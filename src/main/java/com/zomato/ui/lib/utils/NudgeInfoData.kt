/*
 * Gson model for a nudge with a title, primary and secondary buttons, background colour, corner
 * radius and a cancel option flag. Every field is nullable and defaults to null, so keys missing
 * from the JSON leave it null. It inherits its tracking fields from BaseTrackingData.
 */
package com.zomato.ui.lib.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class NudgeInfoData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("primary_button") val primaryButtonData: ButtonData? = null,
    @Expose @SerializedName("secondary_button") val secondaryButtonData: ButtonData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("show_cancel_option") val showCancelOption: Boolean? = null
) : BaseTrackingData()
