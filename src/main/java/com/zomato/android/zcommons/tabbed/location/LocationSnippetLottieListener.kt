/*
 * Plays the snippet's profile animation as soon as Lottie reports that its composition has loaded.
 */
package com.zomato.android.zcommons.tabbed.location

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class LocationSnippetLottieListener(val snippet: LocationSnippet) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        snippet.profileAnimation.playAnimation()
    }
}
