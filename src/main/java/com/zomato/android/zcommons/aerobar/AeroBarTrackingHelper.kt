/*
 * Every helper here ends in one of four calls: trackEvent, trackTapEvent, trackImpression or
 * trackAeroBarClick. The tap helpers differ only in the tap area name they pass. Nothing is sent
 * for a null bar. Calls that go to the provider do nothing while no provider or tracking provider
 * is set.
 */
package com.zomato.android.zcommons.aerobar

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

/**
 * Aerobar analytics: funnel events go to Jumbo as ename plus var1..var3, and taps and impressions
 * of a bar go through the UI tracking provider with the bar's own tracking data.
 */
object AeroBarTrackingHelper {

    /**
     * A null var is sent as an empty string, not left out. For example, trackEvent(name, "a",
     * null, null) logs var1 "a", with var2 and var3 empty.
     */
    @JvmStatic
    fun trackEvent(eventName: String, var1: String?, var2: String?, var3: String?) {
        val builder = EventRecord.builder()
        builder.eventName = eventName
        builder.var1 = var1.orEmpty()
        builder.var2 = var2.orEmpty()
        builder.var3 = var3.orEmpty()
        Jumbo.logEvent(builder.build())
    }

    @JvmStatic
    fun trackAeroBar(eventName: String, var1: String?, var2: String?, var3: String?) =
        trackEvent(eventName, var1, var2, var3)

    /**
     * This sends only the tap area; the widget count, expanded state and position are all left
     * out.
     */
    @JvmStatic
    fun trackTap(data: AeroBarData?, tapArea: String) = trackTapEvent(data, tapArea, null, null, null)

    /**
     * The event is sent as "tap". Its attribute map holds only the values that are not null, so
     * trackDismiss(data) sends just {tap_area=dismiss}.
     */
    @JvmStatic
    fun trackTapEvent(data: AeroBarData?, tapArea: String, totalWidgets: String?, expandedState: String?, widgetPosition: String?) {
        data ?: return
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            data, "tap", widgetAttributes(tapArea, totalWidgets, expandedState, widgetPosition)
        )
    }

    /**
     * Java callers get the shorter overloads through JvmOverloads. An impression never carries a
     * tap_area.
     */
    @JvmStatic
    @JvmOverloads
    fun trackImpression(data: AeroBarData?, totalWidgets: String? = null, expandedState: String? = null, position: String? = null) {
        data ?: return
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            data, "impression", widgetAttributes(null, totalWidgets, expandedState, position)
        )
    }

    @JvmStatic
    fun trackClick(data: AeroBarData?) = trackTap(data, "leftContainer")

    /**
     * The click on the bar itself, tracked beside the tap area's own tap event.
     */
    @JvmStatic
    fun trackAeroBarClick(data: AeroBarData?) {
        data ?: return
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
    }

    @JvmStatic
    fun trackClicked(data: AeroBarData?) = trackClick(data)

    @JvmStatic
    fun trackActionClicked(data: AeroBarData?, tapArea: String) = trackTap(data, tapArea)

    @JvmStatic
    fun trackRightAction(data: AeroBarData?) = trackTap(data, "rightContainer")

    @JvmStatic
    fun trackDismiss(data: AeroBarData?) = trackTap(data, "dismiss")

    /**
     * A key is added only when its value is not null, so a call with all four null gives an empty
     * map.
     */
    private fun widgetAttributes(tapArea: String?, totalWidgets: String?, expandedState: String?, position: String?): Map<String, Any> {
        val map = HashMap<String, Any>()
        tapArea?.let { map["tap_area"] = it }
        totalWidgets?.let { map["total_widgets"] = it }
        expandedState?.let { map["expanded_state"] = it }
        position?.let { map["position"] = it }
        return map
    }
}
