package com.application.zomato.bookmarks

import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Tracking of the bookmark screens. Anything that carries no tracking data is passed on as null,
 * which sends nothing.
 */
class BookmarkTrackingHelper {

    companion object {

        @JvmStatic
        fun trackClick(data: Any?) {
            UIKitTrackingDispatcher.trackClick(data as? ClickTrackable)
        }

        @JvmStatic
        fun trackButtonClick(button: Any?) {
            trackClick(button)
        }

        /**
         * A collection picked or unpicked in the selection sheet counts as a tap on it.
         */
        @JvmStatic
        fun track(data: Any?) {
            trackClick(data)
        }

        @JvmStatic
        fun trackDismissClicked(modalData: Any?) {
            UIKitTrackingDispatcher.trackEvent(modalData as? ClickTrackable, "dismiss", null)
        }
    }

    object Tracker {
        @JvmStatic
        fun trackAction(actionData: Any?) {
            trackClick(actionData)
        }
    }
}
