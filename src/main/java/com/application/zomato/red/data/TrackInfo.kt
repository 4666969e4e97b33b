package com.application.zomato.red.data

import java.io.Serializable

/**
 * Tracking details a deeplinked restaurant carries; DeeplinkRestaurantCompact starts it empty.
 */
class TrackInfo : Serializable
