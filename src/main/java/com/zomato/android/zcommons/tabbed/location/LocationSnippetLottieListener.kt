package com.zomato.android.zcommons.tabbed.location

import com.airbnb.lottie.l

class LocationSnippetLottieListener(val snippet: LocationSnippet) : l {
    override fun a() {
        snippet.profileAnimation.playAnimation()
    }
}
