/*
 * Turns video-player interactions into analytics events for Jumbo and CleverTap. Most track
 * methods run their work through executeAsync: they fill a HashMap of "varN" fields, such as
 * network type, playback position rounded to seconds, mute state or lag time, and hand it with a
 * trigger to trackPlayer1Events or trackPlayer2Events. Those two dispatchers walk the TrackingData
 * list, pick the payload named by the trigger and route it by destination to sendJumboEvent or
 * sendCleverTapEvent. The showcase and watch-tab methods skip the dispatchers and resolve their
 * payloads directly. The object holds no fields; every call reads VideoPreferences and the
 * connectivity service when its coroutine runs.
 */
package com.library.zomato.ordering.watch

import android.content.Context
import android.net.ConnectivityManager
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.common.AppContextProvider
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.TrackingPayloadParser
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The suppression covers the unchecked cast of the payload map to java.util.HashMap<Any?, Any?> in
 * sendCleverTapEvent.
 */
@Suppress("UNCHECKED_CAST")
object VideoV14EventsTracker : TrackingPayloadParser {

    /**
     * The map goes to both destinations, but only the Jumbo path uses it. In trackPlayer1Events
     * the CleverTap branch sends only the common and event payloads, so the "varN" fields never
     * reach CleverTap.
     */
    fun trackPlayer1VideoTileTap(
        page: String,
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            // A new map is built inside each coroutine, so concurrent calls never share one.
            val map = HashMap<String, Any>()
            map["var7"] = page
            // This is evaluated when the coroutine runs, not at call time, so it records
            // connectivity as of dispatch.
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.TAP, map, TrackingDestination.JUMBO)
            trackPlayer1Events(clevertapDataList, Player1TrackingTrigger.TAP, map, TrackingDestination.CLEVERTAP)
        }
    }

    // viewed
    fun trackPlayer1VideoTileImpression(page: String, trackingDataList: List<TrackingData>?) {
        // Impressions go to Jumbo only; no CleverTap list is taken.
        executeAsync {
            val map = HashMap<String, Any>()
            map["var7"] = page
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.IMPRESSION, map, TrackingDestination.JUMBO)
        }
    }

    /**
     * currentDuration is sent as passed, with no rounding, unlike the methods here that take a
     * SeekbarState and convert milliseconds to seconds.
     */
    fun trackPlayer1VideoPlayAction(
        currentDuration: Long,
        auto: Boolean,
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var5"] = currentDuration.toString()
            map["var6"] = if (auto) "auto" else "manual"
            // VideoPreferences.isMuted is read on the background thread when the block runs, so a
            // mute toggle between the call and dispatch changes what is recorded.
            map["var7"] = if (!VideoPreferences.isMuted) "unmute" else "mute"
            map["var8"] = getNetworkType()
            // Play and pause build identical maps and differ only in trigger: TAP4 selects the
            // "tap4" payload and TAP5 selects "tap5".
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.TAP4, map, TrackingDestination.JUMBO)
            trackPlayer1Events(clevertapDataList, Player1TrackingTrigger.TAP4, map, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPlayer1VideoPauseAction(
        currentDuration: Long,
        auto: Boolean,
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var5"] = currentDuration.toString()
            map["var6"] = if (auto) "auto" else "manual"
            map["var7"] = if (!VideoPreferences.isMuted) "unmute" else "mute"
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.TAP5, map, TrackingDestination.JUMBO)
            trackPlayer1Events(clevertapDataList, Player1TrackingTrigger.TAP5, map, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPlayer1VideoFullScreenTap(seekbarData: ZExoSeekbar.SeekbarState?, trackingDataList: List<TrackingData>?) {
        executeAsync {
            val map = HashMap<String, Any>()
            // Adding 500 before the integer division rounds milliseconds to the nearest second.
            // For example, 1499 gives 1999 / 1000 = 1, 1500 gives 2000 / 1000 = 2, and a null
            // seekbar gives 500 / 1000 = 0, sent as "0".
            map["var5"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.TAP6, map, TrackingDestination.JUMBO)
        }
    }

    // buffering
    fun trackPlayer1VideoTotalLag(
        seekbarData: ZExoSeekbar.SeekbarState?,
        lagTime: Long,
        trackingDataList: List<TrackingData>?
    ) {
        // Total lag records the rounded position plus the raw lagTime. First lag
        // (trackPlayer1VideoFirstLag) records lagTime with no position.
        executeAsync {
            val map = HashMap<String, Any>()
            map["var5"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            map["var6"] = lagTime.toString()
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.EVENT1, map, TrackingDestination.JUMBO)
        }
    }

    // gesture event
    fun trackPlayer1VideoForward(seekbarData: ZExoSeekbar.SeekbarState?, trackingDataList: List<TrackingData>?) {
        // Forward and rewind build the same map; the trigger alone picks "double_tap" here and
        // "double_tap2" in trackPlayer1VideoRewind.
        executeAsync {
            val map = HashMap<String, Any>()
            map["var5"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.DOUBLE_TAP, map, TrackingDestination.JUMBO)
        }
    }

    // gesture event
    fun trackPlayer1VideoRewind(seekbarData: ZExoSeekbar.SeekbarState?, trackingDataList: List<TrackingData>?) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var5"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.DOUBLE_TAP2, map, TrackingDestination.JUMBO)
        }
    }

    // seekbar data
    fun trackPlayer1VideoSeek(
        fromSeekbarData: ZExoSeekbar.SeekbarState?,
        toSeekbarData: ZExoSeekbar.SeekbarState?,
        trackingDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            // Both ends of the seek are rounded separately, so a null state on either side yields
            // "0" for that side only.
            map["var5"] = (((fromSeekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            map["var6"] = (((toSeekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.TAP3, map, TrackingDestination.JUMBO)
        }
    }

    // buffering
    fun trackPlayer1VideoFirstLag(
        lagTime: Long,
        trackingDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = lagTime.toString()
            map["var8"] = getNetworkType()
            // WARNING selects the "warning" payload from each TrackingData.
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.WARNING, map, TrackingDestination.JUMBO)
        }
    }

    fun trackPlayer1VideoShare(
        seekbarData: ZExoSeekbar.SeekbarState?,
        platform: String,
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var5"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            // platform is stored verbatim in var6; trackPlayer1InfoCollectionShare uses the same
            // SHARE trigger but sends no var5.
            map["var6"] = platform
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.SHARE, map, TrackingDestination.JUMBO)
            trackPlayer1Events(clevertapDataList, Player1TrackingTrigger.SHARE, map, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPlayer1VideoStopped(
        seekbarData: ZExoSeekbar.SeekbarState?,
        watchTime: Long,
        averageBitRate: Long,
        trackingDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var5"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            // watchTime and averageBitRate are stringified raw, with no unit conversion.
            map["var7"] = watchTime.toString()
            map["var8"] = getNetworkType()
            map["var9"] = averageBitRate.toString()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.EVENT2, map, TrackingDestination.JUMBO)
        }
    }

    fun trackPlayer1InfoPlayButtonTap(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        // This uses the same TAP trigger as the tile tap, so both resolve the "tap" payload. Only
        // the TrackingData lists passed in tell the two events apart.
        executeAsync {
            val map = HashMap<String, Any>()
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.TAP, map, TrackingDestination.JUMBO)
            trackPlayer1Events(clevertapDataList, Player1TrackingTrigger.TAP, map, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPlayer1BrowseButtonTap(
        seekbarData: ZExoSeekbar.SeekbarState?,
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            // The browse tap sends the rounded position under TAP2, so it reads the "tap2"
            // payload.
            map["var5"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.TAP2, map, TrackingDestination.JUMBO)
            trackPlayer1Events(clevertapDataList, Player1TrackingTrigger.TAP2, map, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPlayer1InfoCollectionShare(
        platform: String,
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = platform
            map["var8"] = getNetworkType()
            trackPlayer1Events(trackingDataList, Player1TrackingTrigger.SHARE, map, TrackingDestination.JUMBO)
            trackPlayer1Events(clevertapDataList, Player1TrackingTrigger.SHARE, map, TrackingDestination.CLEVERTAP)
        }
    }

    /**
     * Entries are handled independently. One entry without a matching payload is skipped without
     * affecting the others, and an empty or null list sends nothing.
     */
    fun trackPlayer1Events(
        trackingDataList: List<TrackingData>?,
        trigger: Player1TrackingTrigger,
        map: HashMap<String, Any>,
        destination: TrackingDestination
    ) {
        trackingDataList?.forEach { trackingData ->
            val tableName = trackingData.tableName
            // A Jumbo send needs a table name, so entries without one are skipped unless the
            // destination is CLEVERTAP, which sends no table name.
            if (!tableName.isNullOrEmpty() || destination == TrackingDestination.CLEVERTAP) {
                val eventNames = trackingData.eventNames
                // This when is an expression, so the compiler requires a branch for every
                // Player1TrackingTrigger constant. The takeIf that follows turns a blank payload
                // into null, which skips the entry.
                val eventPayload = when (trigger) {
                    Player1TrackingTrigger.TAP -> eventNames?.getPayload("tap")
                    Player1TrackingTrigger.TAP2 -> eventNames?.getPayload("tap2")
                    Player1TrackingTrigger.TAP3 -> eventNames?.getPayload("tap3")
                    Player1TrackingTrigger.TAP4 -> eventNames?.getPayload("tap4")
                    Player1TrackingTrigger.TAP5 -> eventNames?.getPayload("tap5")
                    Player1TrackingTrigger.TAP6 -> eventNames?.getPayload("tap6")
                    Player1TrackingTrigger.DOUBLE_TAP -> eventNames?.getPayload("double_tap")
                    Player1TrackingTrigger.DOUBLE_TAP2 -> eventNames?.getPayload("double_tap2")
                    Player1TrackingTrigger.SHARE -> eventNames?.getPayload("share")
                    Player1TrackingTrigger.IMPRESSION -> eventNames?.getPayload("impression")

                    Player1TrackingTrigger.WARNING -> eventNames?.getPayload("warning")

                    Player1TrackingTrigger.EVENT1 -> eventNames?.getPayload("event1")
                    Player1TrackingTrigger.EVENT2 -> eventNames?.getPayload("event2")
                }.takeIf { !it.isNullOrEmpty() } ?: null

                eventPayload?.apply {
                    when (destination) {
                        // CleverTap receives only the common payload and the event payload; map is
                        // not passed.
                        TrackingDestination.CLEVERTAP -> sendCleverTapEvent(trackingData.commonPayload ?: "", eventPayload)
                        else -> {
                            // The || test above does not let the compiler treat tableName as
                            // non-null, so it is checked again. For non-CleverTap destinations
                            // that test already guaranteed a non-empty name.
                            if (tableName != null)
                                sendJumboEvent(tableName, trackingData.commonPayload ?: "", eventPayload, map)
                        }
                    }
                }
            }
        }
    }

    /**
     * Player2 events use a different key layout from Player1: var6 holds the network type, and
     * var7 and var8 carry the event-specific values.
     */
    fun trackPlayer2Error(trackingDataList: List<TrackingData>?) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = getNetworkType()
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.ERROR, map, TrackingDestination.JUMBO)
        }
    }

    /**
     * lagTime goes into var7 unrounded; no playback position is recorded.
     */
    fun trackPlayer2VideoTotalLag(lagTime: Long, trackingDataList: List<TrackingData>?) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = getNetworkType()
            map["var7"] = lagTime.toString()
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.EVENT1, map, TrackingDestination.JUMBO)
        }
    }

    /**
     * Unlike the other track methods, this runs synchronously on the caller's thread. Any Throwable
     * is caught and only printed.
     */
    fun trackPlayer2Tap2CleverTap(trackingDataList: List<TrackingData>?) {
        try {
            // emptyMap is enough here because the CLEVERTAP branch of trackPlayer2Events never
            // reads map.
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.TAP2, emptyMap(), TrackingDestination.CLEVERTAP)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun trackPlayer2SneakpeekButtonTap(
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = getNetworkType()
            // Both destinations resolve the "tap2" payload, each from its own list.
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.TAP2, map, TrackingDestination.JUMBO)
            trackPlayer2Events(clevertapDataList, Player2TrackingTrigger.TAP2, map, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPlayer2MuteUnmute(
        seekbarData: ZExoSeekbar.SeekbarState?,
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = getNetworkType()
            // Position is rounded to whole seconds as in the Player1 methods; null seekbar data
            // gives "0".
            map["var7"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            // The mute state is read when the coroutine runs, after the toggle, so it records the
            // state the user switched to only if the preference was updated before dispatch.
            map["var8"] = if (!VideoPreferences.isMuted) "unmute" else "mute"
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.TAP, map, TrackingDestination.JUMBO)
            trackPlayer2Events(clevertapDataList, Player2TrackingTrigger.TAP, map, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPlayer2Impression(trackingDataList: List<TrackingData>?) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = getNetworkType()
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.IMPRESSION, map, TrackingDestination.JUMBO)
        }
    }

    fun trackPlayer2ShareButtonTap(
        seekbarData: ZExoSeekbar.SeekbarState?,
        platform: String,
        trackingDataList: List<TrackingData>?,
        clevertapDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = getNetworkType()
            map["var7"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            // platform is stored verbatim under var8.
            map["var8"] = platform
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.SHARE, map, TrackingDestination.JUMBO)
            trackPlayer2Events(clevertapDataList, Player2TrackingTrigger.SHARE, map, TrackingDestination.CLEVERTAP)
        }
    }

    fun trackPlayer2VideoStopped(
        seekbarData: ZExoSeekbar.SeekbarState?,
        watchTime: Long,
        averageBitRate: Long,
        trackingDataList: List<TrackingData>?
    ) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = getNetworkType()
            // The order of keys differs from trackPlayer1VideoStopped: position sits in var7 and
            // watchTime in var8, while var9 is still the bitrate.
            map["var7"] = (((seekbarData?.currentPosition ?: 0L) + 500) / 1000).toString()
            map["var8"] = watchTime.toString()
            map["var9"] = averageBitRate.toString()
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.EVENT2, map, TrackingDestination.JUMBO)
        }
    }

    fun trackPlayer2VideoFirstLag(lagTime: Long, resolution: String, trackingDataList: List<TrackingData>?) {
        executeAsync {
            val map = HashMap<String, Any>()
            map["var6"] = getNetworkType()
            map["var7"] = lagTime.toString()
            // resolution is passed through verbatim under var8.
            map["var8"] = resolution
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.WARNING, map, TrackingDestination.JUMBO)
        }
    }

    /**
     * Only Jumbo is involved. Entries whose tableName is null or empty are dropped by the labelled
     * return, which moves on to the next entry rather than leaving the loop.
     */
    fun trackVideoShowcaseWatch(trackingDataList: List<TrackingData>?, trigger: VideoShowcaseTrigger, totalWatchTime: Long) {
        executeAsync {
            trackingDataList?.forEach trackingData@{ trackingData ->
                val tableName = trackingData.tableName.takeIf { !it.isNullOrEmpty() } ?: return@trackingData
                val eventNames = trackingData.eventNames

                // The local function captures tableName, eventNames and trackingData for this
                // entry, so each loop pass sends its own payload.
                fun trackWatch() {
                    eventNames?.getPayload("watch").takeIf { !it.isNullOrEmpty() }?.apply {
                        val map = HashMap<String, Any>().apply {
                            // The watch duration is nested under "app_metadata" as a string, not
                            // flattened into top-level "varN" keys.
                            put("app_metadata", HashMap<String, Any>().apply {
                                put("watch_duration_ms", totalWatchTime.toString())
                            })
                        }
                        // Inside apply, this is the non-empty "watch" payload string.
                        sendJumboEvent(tableName, trackingData.commonPayload ?: "", this, map)
                    }
                }

                when (trigger) {
                    VideoShowcaseTrigger.WATCH -> trackWatch()
                }.exhaustive
            }
        }
    }

    /**
     * The click reads the tapPayload property rather than getPayload("tap"), and attaches the same
     * nested watch duration as the showcase watch event.
     */
    fun trackVideoShowcaseClicked(trackingDataList: List<TrackingData>?, totalWatchTime: Long) {
        executeAsync {
            trackingDataList?.forEach trackingData@{ trackingData ->
                val tableName = trackingData.tableName.takeIf { !it.isNullOrEmpty() } ?: return@trackingData
                val eventNames = trackingData.eventNames

                eventNames?.tapPayload.takeIf { !it.isNullOrEmpty() }?.apply {
                    val map = HashMap<String, Any>().apply {
                        put("app_metadata", HashMap<String, Any>().apply {
                            put("watch_duration_ms", totalWatchTime.toString())
                        })
                    }
                    sendJumboEvent(tableName, trackingData.commonPayload ?: "", this, map)
                }
            }
        }
    }

    // trigger.impression -> impression
    fun trackWatchTabSnippetImpression(trackingDataList: List<TrackingData>?) {
        // Each entry repeats the steps of sendJumboEvent with an empty map, so only the common
        // payload and the impression payload fill commonMap.
        executeAsync {
            trackingDataList?.forEach trackingData@{ trackingData ->
                val tableName = trackingData.tableName.takeIf { !it.isNullOrEmpty() } ?: return@trackingData
                val eventNames = trackingData.eventNames

                fun trackImpression() {
                    eventNames?.impressionPayload.takeIf { !it.isNullOrEmpty() }?.apply {
                        val map = emptyMap<String, Any>()
                        val commonMap = HashMap<String, Any>()
                        TrackingPayloadParser.appendMap(commonMap, map)
                        // The table name "jevent" sends a JEvent built from the event payloads;
                        // any other name goes to sendTableEvent with table payloads.
                        if (tableName == "jevent") {
                            TrackingPayloadParser.appendEventPayload(trackingData.commonPayload ?: "", commonMap)
                            // The common part is appended before the entry's own payload, in the
                            // same order as sendJumboEvent.
                            TrackingPayloadParser.appendEventPayload(this, commonMap)
                            val jevent = UIKitTrackingDispatcher.buildJEvent(commonMap)
                            // log table
                            Jumbo.sendJEvent(jevent)
                        } else {
                            TrackingPayloadParser.appendTablePayload(trackingData.commonPayload ?: "", commonMap)
                            TrackingPayloadParser.appendTablePayload(this, commonMap)
                            Jumbo.sendTableEvent(tableName, null, commonMap)
                        }
                    }
                }

                trackImpression().exhaustive
            }
        }
    }

    // trigger.tap -> tap
    fun trackWatchTabSnippetClicked(trackingDataList: List<TrackingData>?) {
        // The steps match the impression method, except that the payload comes from tapPayload.
        executeAsync {
            trackingDataList?.forEach trackingData@{ trackingData ->
                val tableName = trackingData.tableName.takeIf { !it.isNullOrEmpty() } ?: return@trackingData
                val eventNames = trackingData.eventNames

                fun trackWatch() {
                    eventNames?.tapPayload.takeIf { !it.isNullOrEmpty() }?.apply {
                        val map = emptyMap<String, Any>()
                        val commonMap = HashMap<String, Any>()
                        TrackingPayloadParser.appendMap(commonMap, map)
                        if (tableName == "jevent") {
                            TrackingPayloadParser.appendEventPayload(trackingData.commonPayload ?: "", commonMap)
                            TrackingPayloadParser.appendEventPayload(this, commonMap)
                            val jevent = UIKitTrackingDispatcher.buildJEvent(commonMap)
                            // log table
                            Jumbo.sendJEvent(jevent)
                        } else {
                            TrackingPayloadParser.appendTablePayload(trackingData.commonPayload ?: "", commonMap)
                            TrackingPayloadParser.appendTablePayload(this, commonMap)
                            Jumbo.sendTableEvent(tableName, null, commonMap)
                        }
                    }
                }

                trackWatch().exhaustive
            }
        }
    }

    fun trackClevertapWatchTabSnippetClicked(clevertapDataList: List<TrackingData>?) {
        executeAsync {
            // Unlike the Jumbo watch-tab methods, entries are not filtered by tableName, since a
            // CleverTap send takes none.
            clevertapDataList?.forEach trackingData@{ trackingData ->
                val eventNames = trackingData.eventNames

                fun trackWatch() {
                    eventNames?.tapPayload.takeIf { !it.isNullOrEmpty() }?.apply {
                        sendCleverTapEvent(trackingData.commonPayload ?: "", this)
                    }
                }

                trackWatch().exhaustive
            }
        }
    }

    fun trackPlayer2PlaylistShareButtonTap(platform: String, trackingDataList: List<TrackingData>?) {
        executeAsync {
            val map = HashMap<String, Any>()
            // only the first entry carrying a "tap3" payload supplies var2 and var4
            trackingDataList?.firstOrNull { it.eventNames?.getPayload("tap3") != null }?.let {
                // When parsePayload returns null, the apply block is skipped and var2 and var4 are
                // left out of the map entirely.
                TrackingPayloadParser.parsePayload(it.commonPayload)?.apply {
                    // A missing or non-String value becomes "", so the key is still present.
                    map["var2"] = this["var2"] as? String ?: ""
                    map["var4"] = this["var4"] as? String ?: ""
                }
            }
            map["var6"] = getNetworkType()
            map["var8"] = platform
            // Every entry in the list is then dispatched with the "tap3" payload, not just the one
            // that supplied var2 and var4.
            trackPlayer2Events(trackingDataList, Player2TrackingTrigger.TAP3, map, TrackingDestination.JUMBO)
        }
    }

    /**
     * The logic matches trackPlayer1Events, but map is typed as a read-only Map so that callers
     * such as trackPlayer2Tap2CleverTap can pass emptyMap.
     */
    fun trackPlayer2Events(
        trackingDataList: List<TrackingData>?,
        trigger: Player2TrackingTrigger,
        map: Map<String, Any>,
        destination: TrackingDestination
    ) {
        trackingDataList?.forEach { trackingData ->
            val tableName = trackingData.tableName
            if (!tableName.isNullOrEmpty() || destination == TrackingDestination.CLEVERTAP) {
                val eventNames = trackingData.eventNames
                val eventPayload = when (trigger) {
                    Player2TrackingTrigger.TAP -> eventNames?.getPayload("tap")
                    Player2TrackingTrigger.TAP2 -> eventNames?.getPayload("tap2")
                    Player2TrackingTrigger.TAP3 -> eventNames?.getPayload("tap3")
                    Player2TrackingTrigger.SHARE -> eventNames?.getPayload("share")
                    Player2TrackingTrigger.IMPRESSION -> eventNames?.getPayload("impression")

                    Player2TrackingTrigger.ERROR -> eventNames?.getPayload("error")

                    Player2TrackingTrigger.WARNING -> eventNames?.getPayload("warning")

                    Player2TrackingTrigger.EVENT1 -> eventNames?.getPayload("event1")
                    Player2TrackingTrigger.EVENT2 -> eventNames?.getPayload("event2")
                }.takeIf { !it.isNullOrEmpty() } ?: null

                eventPayload?.apply {
                    when (destination) {
                        TrackingDestination.CLEVERTAP -> sendCleverTapEvent(trackingData.commonPayload ?: "", eventPayload)
                        else -> {
                            if (tableName != null)
                                sendJumboEvent(tableName, trackingData.commonPayload ?: "", eventPayload, map)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each constant maps to one payload key in trackPlayer2Events. Adding one requires a new
     * branch there, because that when is an exhaustive expression.
     */
    enum class Player2TrackingTrigger {
        IMPRESSION, ERROR, TAP, TAP2, TAP3, WARNING, SHARE, EVENT1, EVENT2
    }

    /**
     * Each call starts from a new commonMap seeded from map. For "jevent", payload strings go
     * through appendEventPayload into a JEvent; for other tables they go through
     * appendTablePayload into sendTableEvent.
     */
    fun sendJumboEvent(tableName: String, commonEventPart: String, eventPayload: String, map: Map<String, Any>) {
        val commonMap = HashMap<String, Any>()
        TrackingPayloadParser.appendMap(commonMap, map)

        if (tableName == "jevent") {
            // The common part is appended before the event-specific payload, and this order is
            // kept in both branches.
            TrackingPayloadParser.appendEventPayload(commonEventPart, commonMap)
            TrackingPayloadParser.appendEventPayload(eventPayload, commonMap)
            val jevent = UIKitTrackingDispatcher.buildJEvent(commonMap)
            // log table
            Jumbo.sendJEvent(jevent)
        } else {
            TrackingPayloadParser.appendTablePayload(commonEventPart, commonMap)
            TrackingPayloadParser.appendTablePayload(eventPayload, commonMap)
            // The second argument is always null from this object.
            Jumbo.sendTableEvent(tableName, null, commonMap)
        }
    }

    /**
     * The event name is taken from the "ename" entry after both payloads are appended. If "ename"
     * is missing or not a String, the cast throws; in async callers executeAsync catches and
     * prints that.
     */
    fun sendCleverTapEvent(commonEventPart: String, eventPayload: String?) {
        val map = HashMap<String, Any>()
        TrackingPayloadParser.appendEventPayload(commonEventPart, map)
        TrackingPayloadParser.appendEventPayload(eventPayload, map)
        val eventName = map.get("ename")
        val cleverTapEvent = TrackerHelper.getCleverTapEvent(eventName as String)
        // ename is removed after it is read so that it is not sent again as an event property.
        map.remove("ename")
        // An unchecked cast lets the String-to-Any map be passed where HashMap<Any?, Any?> is
        // expected.
        cleverTapEvent.addProperties(map as java.util.HashMap<Any?, Any?>)
        CleverTapHelper.sendEvent(cleverTapEvent)
    }

    /**
     * The block runs on Dispatchers.Default in GlobalScope, detached from any lifecycle, so calls
     * are fire-and-forget with no ordering between them. Any Throwable, including a failed cast or
     * a null context, is printed and swallowed.
     */
    fun executeAsync(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Default) {
            try {
                block.invoke()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun getNetworkType(): String {
        val cm =
            AppContextProvider.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network gives "no_internet". Any connected type other than TYPE_WIFI, not
        // only cellular, is reported as "mobile_data".
        val activeNetwork = cm.activeNetworkInfo
        return if (activeNetwork == null)
            "no_internet"
        else
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI)
                "wifi"
            else
                "mobile_data"
    }

}
