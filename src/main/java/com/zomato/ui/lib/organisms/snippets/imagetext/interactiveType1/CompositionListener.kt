/*
 * Stores a Lottie load result as the snippet's tail animation; the cast throws if the result is
 * not a LottieComposition.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class CompositionListener(val snippet: InteractiveSnippetType1) : LottieListener<Any> {
    override fun onResult(result: Any) {
        snippet.tailAnimation = result as LottieComposition
    }
}
