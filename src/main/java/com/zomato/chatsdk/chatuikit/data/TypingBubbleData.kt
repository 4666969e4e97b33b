package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The bubble shown while the other side is typing: the typist's picture and the animation.
 */
class TypingBubbleData(
    val ownerImage: ImageData,
    lottieJson: AnimationData,
) : UniversalRvData {
    val typingAnimation: AnimationData = lottieJson
}
