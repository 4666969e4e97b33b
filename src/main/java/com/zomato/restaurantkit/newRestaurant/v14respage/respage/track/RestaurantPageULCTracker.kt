package com.zomato.restaurantkit.newRestaurant.v14respage.respage.track

import com.library.zomato.jumbo2.Jumbo

/**
 * Taps on the restaurant pages, sent to Jumbo as (name, category, label, value, type) events.
 */
class RestaurantPageULCTracker {

    companion object UlcEventTracker {

        @JvmStatic
        @JvmOverloads
        fun trackEvent(
            eventName: String,
            category: String,
            label: String? = "",
            value: String? = "",
            type: String? = "button_tap"
        ) = track(eventName, category, label, value, type)

        /**
         * A tap with its own type; the extra data has no place in the event and is not sent.
         */
        @JvmStatic
        fun trackTapEvent(
            eventName: String,
            category: String,
            label: String?,
            value: String?,
            extra: Any?,
            type: String?
        ) = track(eventName, category, label, value, type)

        fun track(eventName: String, category: String, label: String?, value: String?, type: String?) {
            Jumbo.trackEvent(eventName, category, label.orEmpty(), value.orEmpty(), type.orEmpty())
        }
    }
}
