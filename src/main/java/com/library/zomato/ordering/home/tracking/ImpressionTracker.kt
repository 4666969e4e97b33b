/*
 * Sends each impression for list data at most once, using the isTracked flag on each object.
 * V2ImageTextSnippetDataType47 data is tracked in three parts, the snippet, its top container and
 * each of its items, through the global tracking provider. Any other ClickTrackable goes to
 * UIKitTrackingDispatcher as an "impression" event.
 */
package com.library.zomato.ordering.home.tracking

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47

object ImpressionTracker {
    @JvmStatic
    fun trackImpression(data: UniversalRvData?) {
        if (data is V2ImageTextSnippetDataType47) {
            if (!data.isTracked) {
                // The flag is set even when the provider or its tracking provider is null, so an
                // impression skipped that way is not sent on a later call.
                data.isTracked = true
                AtomicLibGlobals.provider
                    ?.trackingProvider
                    ?.trackEventWithDetails(data)
            }
            // Compared with false, so a null top container sends nothing, like an already tracked
            // one.
            if (data.topContainer?.isTracked == false) {
                data.topContainer?.isTracked = true
                AtomicLibGlobals.provider
                    ?.trackingProvider
                    ?.trackEventWithDetails(data.topContainer)
            }
            data.items?.let { items ->
                items.forEach { item ->
                    if (!item.isTracked) {
                        AtomicLibGlobals.provider
                            ?.trackingProvider
                            ?.trackEventWithDetails(item)
                        item.isTracked = true
                    }
                }
            }
        } else {
            // Null data, or data that is not ClickTrackable, sends nothing.
            val trackable = data as? ClickTrackable
            if (trackable != null && !trackable.isTracked) {
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    trackable,
                    "impression",
                    null,
                    null,
                    null,
                )
                trackable.isTracked = true
            }
        }
    }
}
