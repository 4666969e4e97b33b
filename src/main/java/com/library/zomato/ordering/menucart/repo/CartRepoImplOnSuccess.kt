/*
 * Loads the order success Lottie animation from the URL in the cart's config and registers
 * CartLottieCacheCallback and CartLottieFailureCallback, both bound to this repo, on the load
 * task.
 */
package com.library.zomato.ordering.menucart.repo

import com.airbnb.lottie.LottieCompositionFactory
import com.library.zomato.ordering.data.CalculateCart
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

internal fun CartRepoImpl.startOrderSuccessAnimation(calculateCart: CalculateCart?) {
    val context = AtomicLibGlobals.context
    val task = LottieCompositionFactory.fromUrl(context, calculateCart?.orderSuccessAnimationConfig?.animationData?.url)
    task.addListener(CartLottieCacheCallback(this@startOrderSuccessAnimation))
    task.addFailureListener(CartLottieFailureCallback(this@startOrderSuccessAnimation))
}
