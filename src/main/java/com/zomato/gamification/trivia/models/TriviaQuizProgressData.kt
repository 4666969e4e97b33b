/*
 * Describes a trivia quiz progress widget read by Gson from the keys type, title, duration,
 * progress_color, bg_color and border, together with client-side fields set after parsing.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The transient videoConfig and isVideoInit are dropped by Java serialization, so a deserialized
 * copy has them back at null and false; shouldShowLowInternetConfig and granularTimeDiff are not
 * transient and are kept.
 */
data class TriviaQuizProgressData(
    @SerializedName("type")
    @Expose
    val progressType: String? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("duration")
    @Expose
    val duration: Long? = null,
    @SerializedName("progress_color")
    @Expose
    val progressColor: ColorData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border")
    @Expose
    val borderColor: ColorData? = null,
    @Transient
    var videoConfig: TriviaVideoConfig? = null,
    @Transient
    var isVideoInit: Boolean = false,
    var shouldShowLowInternetConfig: Boolean = false,
    var granularTimeDiff: Long? = null
) : Serializable {

    companion object {
        const val TYPE_CLOCK = "clock"
        const val TYPE_BOARD = "board"
        const val TYPE_MINI_VIDEO = "mini_video"
        const val TYPE_FULL_VIDEO = "full_page_video"
    }
}
