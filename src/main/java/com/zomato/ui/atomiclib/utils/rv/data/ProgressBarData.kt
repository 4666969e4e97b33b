/*
 * Holds progress bar settings that Gson maps from JSON. Every field is nullable and defaults to
 * null, so keys missing from the JSON stay null.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * totalProgress is the only var. It is read from either a "progress" or a "value" key and written
 * back as "progress".
 */
data class ProgressBarData(
    @SerializedName(value = "progress", alternate = ["value"])
    @Expose
    var totalProgress: Int? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColorData: ColorData? = null,

    @SerializedName("progress_colors")
    @Expose
    val progressColors: List<ColorData>? = null,

    @SerializedName("display_duration")
    @Expose
    val displayDuration: Int? = null,

    @SerializedName("completion_action")
    @Expose
    val completionAction: ActionItemData? = null,


    @SerializedName("color")
    @Expose
    val color: ColorData? = null):
    Serializable
