package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import java.io.Serializable

/**
 * Background behind a video: the gradient whose colours tint the blurred backdrop.
 */
class VideoBackgroundColorData(
    @SerializedName("gradient") @Expose val gradient: GradientColorData? = null
) : Serializable
