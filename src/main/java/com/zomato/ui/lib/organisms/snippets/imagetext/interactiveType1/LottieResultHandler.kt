/*
 * Routes a Lottie listener result by the type fixed at construction. Type 0 stores the result as
 * the InteractiveSnippetType1 container's translation composition. Any other type hides the
 * ZSavingSnippetType2 container's bottom Lottie view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.lib.organisms.snippets.savings.type2.ZSavingSnippetType2

class LottieResultHandler internal constructor(
    private val container: ViewGroup,
    private val type: Int
) :
    LottieListener<Any> {

    override fun onResult(result: Any) {
        // Type 0 receives a loaded composition; any other type receives a load failure.
        when (type) {
            // The container's class must match the type passed in; otherwise the cast throws
            // ClassCastException.
            0 -> (container as InteractiveSnippetType1).translationComposition =
                result as LottieComposition
            else -> {
                (container as ZSavingSnippetType2).bottomLottie.visibility = View.GONE
            }
        }
    }
}
