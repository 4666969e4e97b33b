package com.application.zomato.user.profile.viewModel

/**
 * Hands a deeplink on to be opened; the screen that can open it is the DeeplinkListener.
 */
interface DeeplinkHandler {
    fun fireDeeplink(deeplink: String)

    interface DeeplinkListener {
        fun fireDeeplink(deeplink: String)
    }
}
