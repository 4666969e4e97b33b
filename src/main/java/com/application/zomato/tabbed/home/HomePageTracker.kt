/*
 * Holds process-wide tracking state for the home page and sends events through Jumbo. trackEvent
 * maps up to five attributes onto var1 to var5 and two extras onto slots 15 and 16, and the other
 * methods build on it. trackTabLoaded also ends the cold and warm start traces, tagged with
 * locationCacheHit, which the location observer sets when cached coordinates are used.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.app.AppInitializer
import com.application.zomato.helpers.PreferencesManager
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.lib.data.tab.PageTypeEnum
import java.util.HashMap
import java.util.UUID

object HomePageTracker {
    /**
     * Set to true when cached coordinates start the home request. It is reported with the start
     * traces.
     */
    var locationCacheHit = false
    var lastTabId: String = "0"
    /**
     * Generated once, when the object is first initialised.
     */
    var sessionId: String = UUID.randomUUID().toString()
    var pageLoadCount: Int = 0
    /**
     * Unset attributes default to empty strings, so every slot is always written.
     */
    fun trackEvent(
        eventName: String,
        attribute1: String = "",
        attribute2: String = "",
        attribute3: String = "",
        attribute4: String = "",
        attribute5: String = "",
        extra15: String = "",
        extra16: String = ""
    ) {
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = eventName
        builder.var1 = attribute1
        builder.var2 = attribute2
        builder.var3 = attribute3
        builder.var4 = attribute4
        builder.var5 = attribute5
        builder.setVar(15, extra15)
        builder.setVar(16, extra16)
        val eventRecord = builder.build()
        Jumbo.logEvent(eventRecord)
    }
    fun trackTabLoaded(tabID: String) {
        this.trackEvent("HomePageLoaded",tabID, extra15 = LocationHelper.getPlace()?.placeCellId.orEmpty(),extra16 = MenuTrackingImpl.getLocationJson())
        val params = HashMap<String, String>(
            mapOf(
                "tab" to tabID,
                "was_location_cache_hit" to locationCacheHit.toString()
            )
        )
        // Both the cold and warm start traces are stopped on every tab load, with the same tab and
        // cache-hit attributes.
        TraceManager.stopTraceWithAttributes("app_cold_start",params)
        TraceManager.stopTraceWithAttributes("app_warm_start",params)
        ExceptionLogger.logUiEvent(
            UI_EVENT_TYPE.LOADED,
            UI_TYPE.FRAGMENT,
            tabID
        )
        // The gold and order tabs each also send an analytics event with user and city ids. The
        // cast requires the commonskit communicator to be an AppInitializer.
        if(tabID == PageTypeEnum.PAGE_GOLD.pageType){
            val eventBuilder = AnalyticsEvent2.AnalyticsEventBuilder()
            eventBuilder.isTracked = true
            eventBuilder.eventName = "GoldSearchPageViewed"
            eventBuilder.attributes = HashMap<String, Any?>(
                mapOf(
                    "UserID" to PreferencesManager.getUserId(),
                    "CityID" to LocationManager2.cityId
                )
            )
            (com.library.zomato.commonskit.communicator as AppInitializer).handleEvent(AnalyticsEvent2(eventBuilder))
        }
        if(tabID == PageTypeEnum.PAGE_ORDER.pageType){
            val eventBuilder = AnalyticsEvent2.AnalyticsEventBuilder()
            eventBuilder.isTracked = true
            // Only the order-tab event sets isO2.
            eventBuilder.isO2 = true
            eventBuilder.eventName = "O2HomeViewed"
            eventBuilder.attributes = HashMap<String, Any?>(
                mapOf(
                    "UserID" to PreferencesManager.getUserId(),
                    "CityID" to LocationManager2.cityId
                )
            )
            (com.library.zomato.commonskit.communicator as AppInitializer).handleEvent(AnalyticsEvent2(eventBuilder))
        }
    }
    fun trackOrderStatusFailure(timeTaken: Long, orderId: String, message: String, code: String) {
        // Maps order id, elapsed milliseconds, message and code onto attributes 1 to 4.
        trackEvent("OrderStatusAppFailure",orderId,timeTaken.toString(),message,code)
    }
    fun trackEmptyTabList(tabID: String, reason: String?) {
        // A null reason goes through ListUtils2.toNonNullString. The location session id is
        // written as attribute 3.
        trackEvent("V14HomePageEmptyList",tabID, ListUtils2.toNonNullString(reason), LocationSessionHandler.getSessionId())
    }
}
