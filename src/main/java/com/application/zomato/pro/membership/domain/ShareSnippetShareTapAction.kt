/*
 * When invoked, sends a share_snippet_share_tap click event through UIKitTrackingDispatcher, using
 * the tracking data of the given provider.
 */
package com.application.zomato.pro.membership.domain

import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

internal class ShareSnippetShareTapAction(private val trackingDataProvider: ClickTrackable) :
    () -> Unit {
    override fun invoke() {
        UIKitTrackingDispatcher.instance.sendClickEvent(
            trackingDataProvider,
            "share_snippet_share_tap"
        )
    }
}
