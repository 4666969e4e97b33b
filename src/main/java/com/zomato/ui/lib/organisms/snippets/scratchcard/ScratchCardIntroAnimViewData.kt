/*
 * Immutable sizes, durations, translation offsets and a scale factor for the scratch-card intro
 * animation, with an optional image and Lottie URL, kept Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

/**
 * The small-image position fields are mutable and start null, so they can be filled in after
 * construction.
 */
data class ScratchCardIntroAnimViewData(
    val imageData: ImageData?,
    val lottieUrl: String?,
    val imageSmallWidth: Int,
    val imageSmallHeight: Int,
    val imageLargeWidth: Int,
    val imageLargeHeight: Int,
    val introAnimDuration: Long,
    val transitionStartDelay: Long,
    val transitionDuration: Long,
    val imageTranslationY: Float,
    val lottieTranslationY: Float,
    val imageTransitionScaleFactor: Float,
    var imageSmallX: Float? = null,
    var imageSmallY: Float? = null
) : Serializable{
    companion object
}
