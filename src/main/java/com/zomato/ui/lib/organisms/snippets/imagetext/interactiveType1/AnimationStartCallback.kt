/*
 * Posts a ViewActionRunnable for the snippet to its dice Lottie view once a composition loads, to
 * run 10 milliseconds later.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable

class AnimationStartCallback(val snippet: InteractiveSnippetType1) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        snippet.diceLottieView.postDelayed(ViewActionRunnable(snippet, 23), 10)
    }
}
