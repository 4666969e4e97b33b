/*
 * Gson model for a right-hand block with an optional image and an optional timer; both stay null
 * when their JSON keys are absent.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class RightContainer(
    @SerializedName("image") @Expose val rightImageData: ImageData? = null,
    @SerializedName("timer") @Expose val timerData: TimerData? = null
) : Serializable
