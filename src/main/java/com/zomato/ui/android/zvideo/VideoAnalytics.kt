/*
 * Builds and sends video playback analytics events, one per player action. The play and pause
 * methods choose the event name from sourceId, where 1, 2 and 3 map to homepage, editorial and
 * restaurant. The error, lag and sound methods use fixed names and put the source label from
 * toSourceName into a value slot. Every method ends in the seven-value trackEvent, which fills an
 * EventRecord builder and sends it. Error and lag also record the current network state, read
 * through the application context from CoreKit.
 */
package com.zomato.ui.android.zvideo

import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.common.CoreKit
import com.zomato.commons.network.utils.NetworkUtils

/**
 * Holds no state, so any thread or screen can call its methods in any order.
 */
object VideoAnalytics {
    /**
     * Copies each argument into the matching builder field and sends the record. Every other
     * tracking method in this object ends here.
     */
    fun trackEvent(
        eventName: String,
        value1: String,
        value2: String,
        value3: String,
        value4: String,
        value5: String,
        value6: String
    ) {
        val eventRecordBuilder = EventRecord.EventRecordBuilder().apply {
            this.eventName = eventName
            this.value1 = value1
            this.value2 = value2
            this.value3 = value3
            this.value4 = value4
            this.value5 = value5
            this.value6 = value6
        }
        eventRecordBuilder.send()
    }

    /**
     * Lets callers pass fewer values: the missing ones and value6 are sent as empty strings. For
     * example, trackError sets only value1 to value4, so value5 and value6 go out empty.
     */
    fun trackEvent(
        eventName: String,
        value1: String = "",
        value2: String = "",
        value3: String = "",
        value4: String = "",
        value5: String = ""
    ) {
        trackEvent(eventName, value1, value2, value3, value4, value5, "")
    }

    /**
     * Slots: value1 video id, value2 URL, value3 position, value4 "mute"/"unmute", value5 total
     * length. trackAutoPlay uses the same layout.
     */
    fun trackAutoPause(
        sourceId: Int,
        videoId: Int,
        mediaURL: String,
        position: Long,
        isMediaMuted: Boolean,
        totalLength: String
    ) {
        // A sourceId other than 1, 2 or 3 gives an empty event name, and the record is still sent.
        trackEvent(
            eventName = when (sourceId) {
                1 -> "sneak_peek_video_homepage_auto_pause"
                2 -> "sneak_peek_video_editorial_auto_pause"
                3 -> "sneak_peek_video_restaurant_auto_pause"
                else -> ""
            },
            value1 = videoId.toString(),
            value2 = mediaURL,
            value3 = position.toString(),
            value4 = if (isMediaMuted) "mute" else "unmute",
            value5 = totalLength
        )
    }

    fun trackAutoPlay(
        sourceId: Int,
        videoId: Int,
        mediaURL: String,
        position: Long,
        isMediaMuted: Boolean,
        totalLength: String
    ) {
        trackEvent(
            eventName = when (sourceId) {
                1 -> "sneak_peek_video_homepage_auto_play"
                2 -> "sneak_peek_video_editorial_auto_play"
                3 -> "sneak_peek_video_restaurant_auto_play"
                else -> ""
            },
            value1 = videoId.toString(),
            value2 = mediaURL,
            value3 = position.toString(),
            value4 = if (isMediaMuted) "mute" else "unmute",
            value5 = totalLength
        )
    }

    /**
     * Manual events put the fullscreen flag in value5, which moves totalLength to value6. Readers
     * must not assume the slots match the auto events.
     */
    fun trackManualPause(
        sourceId: Int,
        videoId: Int,
        mediaURL: String,
        position: Long,
        isMediaMuted: Boolean,
        totalLength: String,
        isFullscreen: Boolean
    ) {
        trackEvent(
            eventName = when (sourceId) {
                1 -> "sneak_peek_video_homepage_manual_pause"
                2 -> "sneak_peek_video_editorial_manual_pause"
                3 -> "sneak_peek_video_restaurant_manual_pause"
                else -> ""
            },
            value1 = videoId.toString(),
            value2 = mediaURL,
            value3 = position.toString(),
            value4 = if (isMediaMuted) "mute" else "unmute",
            value5 = if (isFullscreen) "fullscreen" else "normal",
            value6 = totalLength
        )
    }

    fun trackManualPlay(
        sourceId: Int,
        videoId: Int,
        mediaURL: String,
        position: Long,
        isMediaMuted: Boolean,
        totalLength: String,
        isFullscreen: Boolean
    ) {
        trackEvent(
            eventName = when (sourceId) {
                1 -> "sneak_peek_video_homepage_manual_play"
                2 -> "sneak_peek_video_editorial_manual_play"
                3 -> "sneak_peek_video_restaurant_manual_play"
                else -> ""
            },
            value1 = videoId.toString(),
            value2 = mediaURL,
            value3 = position.toString(),
            value4 = if (isMediaMuted) "mute" else "unmute",
            value5 = if (isFullscreen) "fullscreen" else "normal",
            value6 = totalLength
        )
    }

    /**
     * value3 carries the source label rather than a position. value5 and value6 stay empty because
     * this call resolves to the six-value overload.
     */
    fun trackError(videoId: Int, sourceId: Int, mediaURL: String) {
        val context = CoreKit.getInstance().applicationContext
        val networkDescription = NetworkUtils.getNetworkState(context)
        trackEvent(
            eventName = "senak_peek_video_error",
            value1 = videoId.toString(),
            value2 = mediaURL,
            value3 = toSourceName(sourceId),
            value4 = networkDescription
        )
    }

    /**
     * Slot order differs from the play events: position is in value3, resolution in value4,
     * network state in value5 and the source label in value6.
     */
    fun trackLag(
        position: Long,
        mediaUrl: String,
        videoId: Int,
        sourceId: Int,
        resolution: String
    ) {
        val context = CoreKit.getInstance().applicationContext
        val networkDescription = NetworkUtils.getNetworkState(context)
        trackEvent(
            eventName = "sneak_peak_video_lag",
            value1 = videoId.toString(),
            value2 = mediaUrl,
            value3 = position.toString(),
            value4 = resolution,
            value5 = networkDescription,
            value6 = toSourceName(sourceId)
        )
    }

    /**
     * Screen mode goes in value3 and the source label in value4, so the slots differ from the play
     * and pause events.
     */
    fun trackSound(
        videoId: Int,
        mediaUrl: String,
        sourceId: Int,
        isFullscreen: Boolean,
        isMuted: Boolean,
        position: Long
    ) {
        trackEvent(
            eventName = "sneak_peek_video_sound",
            value1 = videoId.toString(),
            value2 = mediaUrl,
            value3 = if (isFullscreen) "fullscreen" else "normal",
            value4 = toSourceName(sourceId),
            value5 = if (isMuted) "unmute" else "mute",
            value6 = position.toString()
        )
    }

    /**
     * Takes a nullable Int. Null or any value other than 1, 2 or 3 returns "other"; for example, 2
     * returns "editorial". The numbering matches the event-name choices above.
     */
    fun toSourceName(source: Int?): String {
        return when(source) {
            1 -> "homepage"
            2 -> "editorial"
            3 -> "restaurant"
            else -> "other"
        }
    }
}
