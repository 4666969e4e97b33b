/*
 * Reports a Lottie load failure to the owning view's failureListener, then clears its
 * compositionTask, so a later URL load has no old task to detach from.
 */
package com.zomato.ui.atomiclib.animation

import com.airbnb.lottie.LottieListener

class LottieFailureListener(
    val owner: ZLottieAnimationView,
    url: String?
) : LottieListener<Throwable> {

    override fun onResult(throwable: Throwable?) {
        owner.failureListener?.onResult(throwable)
        owner.compositionTask = null
    }
}
