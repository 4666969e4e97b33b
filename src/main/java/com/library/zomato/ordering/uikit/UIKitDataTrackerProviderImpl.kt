/*
 * Sends UI tracking payloads to analytics sinks: Jumbo tables (with a dedicated record format for
 * "jevent"), CleverTap, and AppsFlyer or Firestore through communicator. The public track methods
 * pass a ClickTrackable to dispatchAllTrackingData, which calls execute once for each non-null
 * list, with a flag that picks the sink. For each item, execute parses the common payload, then
 * the event payload, then merges the app-side params into one map. It does this inside a
 * GlobalScope coroutine on Dispatchers.IO, so events are sent after the caller has returned.
 * trackEventWithStrings instead builds its maps with buildPayloadMap and sends them on the calling
 * thread.
 */
package com.library.zomato.ordering.uikit

import android.content.Context
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.UiPayloadProvider
import com.library.zomato.commonskit.communicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UIKitDataTrackerProviderImpl : UiTrackingProvider, UiPayloadProvider {
    /**
     * Copies "ename" and the keys "var1" to "var21" into an EventRecord, turning each value into a
     * string with toString. Any other key in the map, such as "var22", is not copied.
     */
    fun buildJEvent(hashMap: HashMap<String, *>): EventRecord =
        EventRecord.EventRecordBuilder().apply {
            // The event name is set even when "ename" is missing, so it can be null, whereas each
            // var is set only when its key is present.
            eventName = hashMap["ename"]?.toString()
            hashMap["var1"]?.let { var1 = it.toString() }
            hashMap["var2"]?.let { var2 = it.toString() }
            hashMap["var3"]?.let { var3 = it.toString() }
            hashMap["var4"]?.let { var4 = it.toString() }
            hashMap["var5"]?.let { var5 = it.toString() }
            hashMap["var6"]?.let { var6 = it.toString() }
            // From var7 on, values go through setVar with the numeric index rather than a named
            // property.
            hashMap["var7"]?.let { setVar(7, it.toString()) }
            hashMap["var8"]?.let { setVar(8, it.toString()) }
            hashMap["var9"]?.let { setVar(9, it.toString()) }
            hashMap["var10"]?.let { setVar(10, it.toString()) }
            hashMap["var11"]?.let { setVar(11, it.toString()) }
            hashMap["var12"]?.let { setVar(12, it.toString()) }
            hashMap["var13"]?.let { setVar(13, it.toString()) }
            hashMap["var14"]?.let { setVar(14, it.toString()) }
            hashMap["var15"]?.let { setVar(15, it.toString()) }
            hashMap["var16"]?.let { setVar(16, it.toString()) }
            hashMap["var17"]?.let { setVar(17, it.toString()) }
            hashMap["var18"]?.let { setVar(18, it.toString()) }
            hashMap["var19"]?.let { setVar(19, it.toString()) }
            hashMap["var20"]?.let { setVar(20, it.toString()) }
            hashMap["var21"]?.let { setVar(21, it.toString()) }
        }.build()

    /**
     * The flags are checked in the order CleverTap, AppsFlyer, Firestore, so if more than one is
     * true, only the first takes effect. With all flags false, the item goes to a Jumbo table. A
     * null list sends nothing.
     */
    fun execute(
        trackingDatatList: List<TrackingData>?,
        type: String,
        isClevertap: Boolean = false,
        isAppsFlyer: Boolean = false,
        isFirestore: Boolean = false,
        appSideHashMap: Map<String, Any>? = null,
        appSideHashMapForCleverTap: Map<String, Any>? = null,
        appSideHashMapForAppsFlyer: Map<String, Any>? = null
    ) {
        // Launched without a handle, so the caller cannot wait for the events or learn when they
        // have been sent.
        GlobalScope.launch(Dispatchers.IO) {
            trackingDatatList?.forEach { atomicTrackingData ->
                val payloadString: String? = when (type) {
                    "served" -> atomicTrackingData.eventNames?.servePayload
                    "tap" -> atomicTrackingData.eventNames?.tapPayload
                    "impression" -> atomicTrackingData.eventNames?.impressionPayload
                    else -> atomicTrackingData.eventNames?.getPayload(type)
                }
                // An item with no payload for this type is skipped, for example type "tap" when
                // tapPayload is null. Unlike buildPayloadMap, this check is isNullOrEmpty, so a
                // payload of only whitespace still goes on.
                if (payloadString.isNullOrEmpty()) return@forEach
                when {
                    isClevertap -> {
                        val commonPayload =
                            atomicTrackingData.commonPayload ?: ""
                        val mutableMap = hashMapOf<String, Any>()
                        // The common payload is added first, then the event-specific payload, then
                        // the CleverTap params, all into the same map.
                        UiPayloadProvider.addPayload(commonPayload, mutableMap)
                        UiPayloadProvider.addPayload(payloadString, mutableMap)
                        UiPayloadProvider.mergeParams(mutableMap, appSideHashMapForCleverTap)
                        // An item whose merged map has no string "ename" is dropped without being
                        // sent.
                        val eventName = mutableMap["ename"] as? String ?: return@forEach
                        val ctEvent = TrackerHelper.buildBaseEvent(eventName)
                        // "ename" is removed so it goes out as the event name only and not also as
                        // a property.
                        mutableMap.remove("ename")
                        ctEvent.addProperties(mutableMap)
                        CleverTapHelper.sendEvent(ctEvent)
                    }

                    isAppsFlyer -> {
                        val commonPayload =
                            atomicTrackingData.commonPayload ?: ""
                        val mutableMap = hashMapOf<String, Any>()
                        UiPayloadProvider.addPayload(commonPayload, mutableMap)
                        UiPayloadProvider.addPayload(payloadString, mutableMap)
                        UiPayloadProvider.mergeParams(mutableMap, appSideHashMapForAppsFlyer)
                        val eventName = mutableMap["ename"] as? String ?: return@forEach
                        mutableMap.remove("ename")
                                                val builder = AnalyticsEvent.Builder()
                        builder.isAppsFlyer = true
                        builder.eventName = eventName
                        builder.params = mutableMap
                        communicator.handleEvent(AnalyticsEvent(builder))
                    }

                    // The Firestore branch merges no app-side params, because execute takes no map
                    // for Firestore.
                    isFirestore -> {
                        val commonPayload = atomicTrackingData.commonPayload ?: ""
                        val mutableMap = hashMapOf<String, Any>()
                        UiPayloadProvider.addPayload(commonPayload, mutableMap)
                        UiPayloadProvider.addPayload(payloadString, mutableMap)
                        val eventName = mutableMap["ename"] as? String ?: return@forEach
                        mutableMap.remove("ename")
                                                val builder = AnalyticsEvent.Builder()
                        builder.isFirestore = true
                        builder.eventName = eventName
                        builder.params = mutableMap
                        communicator.handleEvent(AnalyticsEvent(builder))
                    }

                    else -> {
                        // A null or empty tableName skips the item before any payload is parsed.
                        val tableName = atomicTrackingData.tableName ?: return@forEach
                        if (tableName.isEmpty()) return@forEach
                        val commonPayload =
                            atomicTrackingData.commonPayload ?: ""
                        val mutableMap = hashMapOf<String, Any>()
                        UiPayloadProvider.addPayload(commonPayload, mutableMap)
                        UiPayloadProvider.addPayload(payloadString, mutableMap)
                        UiPayloadProvider.mergeParams(mutableMap, appSideHashMap)
                        // The "jevent" table has its own event record format
                        if (tableName == "jevent") {
                            Jumbo.sendJEvent(buildJEvent(hashMap = mutableMap))
                        } else {
                            // Tables other than "jevent" receive the merged map directly, with
                            // null as the second argument.
                            Jumbo.sendTableEvent(tableName, null, mutableMap)
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes up to four separate execute calls, each launching its own coroutine, so nothing sets
     * the order in which the sinks receive the events. The Firestore list is sent with no extra
     * params.
     */
    fun dispatchAllTrackingData(
        data: ClickTrackable?,
        type: String,
        staticParams: Map<String, Any>?,
        cleverTapParams: Map<String, Any>?,
        appsFlyerParams: Map<String, Any>?
    ) {
        // A null ClickTrackable sends nothing.
        data?.let { trackDataProvider ->
            trackDataProvider.trackingDataList?.let { trackList ->
                execute(
                    trackList,
                    type,
                    appSideHashMap = staticParams
                )
            }
            trackDataProvider.cleverTapTrackingDataList?.let { ctList ->
                execute(
                    ctList,
                    type,
                    isClevertap = true,
                    appSideHashMapForCleverTap = cleverTapParams
                )
            }
            trackDataProvider.appsFlyerTrackingDataList?.let { afList ->
                execute(
                    afList,
                    type,
                    isAppsFlyer = true,
                    appSideHashMapForAppsFlyer = appsFlyerParams
                )
            }
            trackDataProvider.firestoreTrackingList?.let { fsList ->
                execute(fsList, type, isFirestore = true)
            }
        }
    }

    /**
     * Returns null when the payload for trackingType is blank. It always resolves the payload
     * through getPayload, whereas execute reads "served", "tap" and "impression" from dedicated
     * fields. The nullable commonPayload is passed straight to addOptionalPayload, with no
     * fallback to an empty string.
     */
    private fun buildPayloadMap(
        data: TrackingData,
        trackingType: String,
        params: Map<String, Any>?
    ): HashMap<String, Any?>? {
        val map = hashMapOf<String, Any?>()
        val eventPayload = data.eventNames?.getPayload(trackingType)

        if (eventPayload.isNullOrBlank()) {
            return null
        }

        UiPayloadProvider.addOptionalPayload(data.commonPayload, map)
        UiPayloadProvider.addOptionalPayload(eventPayload, map)
        UiPayloadProvider.mergeParams(map, params)

        return map
    }

    /**
     * The CleverTap and AppsFlyer lists are still sent, only without extra params.
     */
    override fun trackEvent(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>?
    ) {
        dispatchAllTrackingData(data, trackingType, staticParams, null, null)
    }

    override fun trackEventWithDetails(
        data: ClickTrackable?,
        staticParams: Map<String, Any?>?,
        cleverTapParams: Map<String, Any?>?,
        appsFlyerParams: Map<String, Any?>?
    ) {
        // Sent as "impression" events. Because of erasure, these casts are not checked at runtime
        // and change only the static type, so entries with null values pass through unchanged.
        dispatchAllTrackingData(
            data,
            "impression",
            staticParams as Map<String, Any>?,
            cleverTapParams as Map<String, Any>?,
            appsFlyerParams as Map<String, Any>?
        )
    }

    override fun trackEventWithAttributes(
        data: ClickTrackable?,
        staticParams: Map<String, Any?>?,
        cleverTapParams: Map<String, Any?>?,
        appsFlyerParams: Map<String, Any?>?
    ) {
        // Same as trackEventWithDetails, but every list is sent as "tap" events.
        dispatchAllTrackingData(
            data,
            "tap",
            staticParams as Map<String, Any>?,
            cleverTapParams as Map<String, Any>?,
            appsFlyerParams as Map<String, Any>?
        )
    }

    override fun trackBatch(tracking: List<TrackingData>?) {
        // No sink flag is set, so every item goes to its Jumbo table or to "jevent".
        execute(tracking, "served")
    }

    /**
     * Sends on the calling thread, unlike execute. The Firestore list is not read here.
     */
    override fun trackEventWithStrings(
        trackingDataProvider: ClickTrackable,
        trigger: String,
        additionalParams: Map<String, String>,
        additionCleverTapParams: Map<String, String>,
        additionalAppsFlyerParams: Map<String, String>
    ) {
        trackingDataProvider.trackingDataList?.forEach { trackData ->
            val baseMap =
                buildPayloadMap(trackData, trigger, additionalParams) ?: return@forEach
            val tableName = trackData.tableName
            // A blank table name skips the item. execute rejects only null or empty names.
            if (tableName.isNullOrBlank()) return@forEach
            if (tableName == "jevent") Jumbo.sendJEvent(buildJEvent(hashMap = baseMap))
            else Jumbo.sendTableEvent(tableName, null, baseMap)
        }

        trackingDataProvider.cleverTapTrackingDataList?.forEach { trackData ->
            val baseMap =
                buildPayloadMap(trackData, trigger, additionCleverTapParams) ?: return@forEach
            // Without a string "ename", the CleverTap item is dropped. Otherwise "ename" becomes
            // the event name and the remaining keys become properties.
            val eventName = baseMap["ename"] as? String ?: return@forEach
            val ctEvent = TrackerHelper.buildBaseEvent(eventName)
            baseMap.remove("ename")
            ctEvent.addProperties(baseMap)
            CleverTapHelper.sendEvent(ctEvent)
        }

        trackingDataProvider.appsFlyerTrackingDataList?.forEach { trackData ->
            val baseMap =
                buildPayloadMap(trackData, trigger, additionalAppsFlyerParams) ?: return@forEach
            // Same steps as the AppsFlyer branch of execute, but the event is sent synchronously.
            val eventName = baseMap["ename"] as? String ?: return@forEach
            baseMap.remove("ename")
                        val builder = AnalyticsEvent.Builder()
            builder.isAppsFlyer = true
            builder.eventName = eventName
            builder.params = baseMap
            communicator.handleEvent(AnalyticsEvent(builder))
        }
    }

    /**
     * Reports tracking as enabled whenever NetworkUtils says a network is available, and disabled
     * otherwise.
     */
    override fun isTrackingEnabled(context: Context): Boolean? = NetworkUtils.isNetworkAvailable(context)
}
