/*
 * Reacts to taps on the bottom actionable banner. Every tap is first logged as a tracking event.
 * Only a tap whose payload is a ChatBaseAction is then forwarded, wrapped in a one-element list
 * and tagged with the banner origin.
 */
package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.repositories.data.ActionOrigin

/**
 * The callback takes a list of actions and an origin, so that one action type can serve both
 * single and grouped actions.
 */
class BottomBannerActionListener(private val callback: (actions: List<ChatBaseAction>, origin: ActionOrigin?) -> Unit?): BottomActionBannerSnippet.BottomActionCallback {
    override fun onAction(o: Any?) {
        // Tracking runs even for payloads that are not actions, sending null action params in that
        // case.
        AnalyticsTracker.trackEvent(
            eventName = "ACTIONABLE_BANNER_BUTTON_CLICKED",
            payload =  ChatCoreHelpers.buildActionParams(
                action = if(o is ChatBaseAction) o else null
            )
        )

        (o as? ChatBaseAction)?.let {
            // Payloads of any other type, or null, stop here without reaching the callback.
            callback.invoke(listOf(it), ActionOrigin.BOTTOM_ACTIONABLE_BANNER)
        }
    }
}
