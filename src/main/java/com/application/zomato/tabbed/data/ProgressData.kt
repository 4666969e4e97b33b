/*
 * Describes one progress display: an integer progress value, its colors, a background, an image
 * and a title, all parsed by Gson from snake_case keys.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * progressColors is a nullable list whose entries may also be null, so each color needs its own
 * check.
 */
data class ProgressData(
    @SerializedName("progress")
    @Expose
    val progress: Int? = null,
    @SerializedName("progress_colors")
    @Expose
    val progressColors: List<ColorData?>? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null
) : Serializable
