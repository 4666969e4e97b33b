/*
 * Delivers a loaded Lottie composition to a view chosen by an integer type. Each type casts the
 * target to one class and sets the composition on its animation view, except type 2, which stores
 * the composition on the snippet.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3

class CompositionHandler (val target: Any?, val type: Int) : LottieListener<LottieComposition> {

    override fun onResult(result: LottieComposition) {
        // The type must match the target's class, since each branch casts without a check and a
        // mismatch throws ClassCastException.
        when (type) {
            0 -> {
                target as GiftCardCustomisationFragment
                // A null billboard view leaves the result unused.
                target.billboardLottie?.setComposition(result as LottieComposition)
            }
            1 -> {
                target as VSearchBar
                target.rightAnimationView.setComposition(result as LottieComposition)
            }
            2 -> {
                target as InteractiveSnippetType1
                target.tailComposition = result as LottieComposition
            }
            else -> {
                // Any type other than 0, 1 or 2 lands here.
                target as TipsSnippetType3
                target.checkboxLottie.setComposition(result as LottieComposition)
            }
        }
    }
}
