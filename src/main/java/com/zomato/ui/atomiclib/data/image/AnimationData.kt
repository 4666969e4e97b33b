package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * A Lottie animation: loaded from url, or from the app's assets by imageName. width and height
 * come as strings of dp. currentState is the play state kept on the data so a rebound view does
 * not replay it: 0 not played, 1 playing, 2 finished.
 */
open class AnimationData @JvmOverloads constructor(
    @SerializedName("url") @Expose var url: String? = null,
    @SerializedName("image_name") @Expose var imageName: String? = null,
    @SerializedName("repeat_count") @Expose var repeatCount: Int? = null,
    @SerializedName("repeat") @Expose var repeat: Boolean? = null,
    @SerializedName("width") @Expose var width: String? = null,
    @SerializedName("height") @Expose var height: String? = null,
    @SerializedName("height_ratio") @Expose var heightRatio: Float? = null,
    @SerializedName("type") @Expose var type: String? = null,
    @SerializedName("fallback_image") @Expose var fallbackImage: ImageData? = null,
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("animate") @Expose var animate: Boolean? = null,
) : Serializable {

    var currentState: Int = STATE_NOT_PLAYED

    /** How many times the lottie has been played so far. */
    var lottiePlayedCount: Int = 0

    /** Milliseconds of one step of a stepped (bounce, shimmer) animation. */
    @SerializedName("duration_per_step")
    @Expose
    var durationPerStep: Long? = null

    /** Plays unless it has finished once; a repeating animation always plays. */
    fun shouldPlayLottie(): Boolean = repeat == true || currentState != STATE_FINISHED

    companion object {
        const val STATE_NOT_PLAYED = 0
        const val STATE_PLAYING = 1
        const val STATE_FINISHED = 2
    }
}
