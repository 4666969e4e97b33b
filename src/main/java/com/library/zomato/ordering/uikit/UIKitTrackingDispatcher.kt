/*
 * Many entry names lead to one tracking path: the accessor properties return the object itself,
 * and each track method fills in defaults before calling dispatchAllTrackingData. Interface
 * members not overridden here are delegated straight to the provider, while trackEvent is
 * overridden so it takes the same route as the rest.
 */
package com.library.zomato.ordering.uikit

import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * The ordering library's entry point for UI-kit tracking. Every track call goes through
 * UIKitDataTrackerProviderImpl.dispatchAllTrackingData, so a tracked item is sent to each sink
 * (Jumbo, CleverTap, AppsFlyer, Firestore) that its tracking lists name.
 */
object UIKitTrackingDispatcher : UiTrackingProvider by UIKitDataTrackerProviderImpl {

    @get:JvmName("instance")
    val instance: UIKitTrackingDispatcher
        get() = this

    /**
     * Java callers get a static getInstance() for the singleton.
     */
    @JvmStatic
    fun getInstance(): UIKitTrackingDispatcher = this

    /**
     * This and the next two accessors are further names for the same object and return this.
     */
    val trackingProvider: UIKitTrackingDispatcher
        get() = this

    val tracker: UIKitTrackingDispatcher
        get() = this

    val eventTracker: UIKitTrackingDispatcher
        get() = this

    /**
     * Every other track method here ends up calling this one, and any map left out is passed on as
     * null.
     */
    fun dispatchAllTrackingData(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>? = null,
        cleverTapParams: Map<String, Any>? = null,
        appsFlyerParams: Map<String, Any>? = null
    ) {
        UIKitDataTrackerProviderImpl.dispatchAllTrackingData(
            data,
            trackingType,
            staticParams,
            cleverTapParams,
            appsFlyerParams
        )
    }

    /**
     * This interface override passes tags as staticParams and sends null for the CleverTap and
     * AppsFlyer maps.
     */
    override fun trackEvent(trackingDataProvider: ClickTrackable?, action: String, tags: Map<String, Any>?) =
        dispatchAllTrackingData(trackingDataProvider, action, tags, null, null)

    /**
     * Because cleverTapParams has no default, a three-argument call such as trackEvent(data,
     * "tap", tags) binds to the override above, not here.
     */
    fun trackEvent(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>?,
        cleverTapParams: Map<String, Any>?,
        appsFlyerParams: Map<String, Any>? = null
    ) = dispatchAllTrackingData(data, trackingType, staticParams, cleverTapParams, appsFlyerParams)

    /**
     * track, trackUiEvent, trackButtonEvent and trackBlockerEvent share this signature and body
     * and differ only by name.
     */
    fun track(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>? = null,
        cleverTapParams: Map<String, Any>? = null,
        appsFlyerParams: Map<String, Any>? = null
    ) = dispatchAllTrackingData(data, trackingType, staticParams, cleverTapParams, appsFlyerParams)

    fun trackUiEvent(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>? = null,
        cleverTapParams: Map<String, Any>? = null,
        appsFlyerParams: Map<String, Any>? = null
    ) = dispatchAllTrackingData(data, trackingType, staticParams, cleverTapParams, appsFlyerParams)

    fun trackButtonEvent(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>? = null,
        cleverTapParams: Map<String, Any>? = null,
        appsFlyerParams: Map<String, Any>? = null
    ) = dispatchAllTrackingData(data, trackingType, staticParams, cleverTapParams, appsFlyerParams)

    fun trackBlockerEvent(
        data: ClickTrackable?,
        trackingType: String,
        staticParams: Map<String, Any>? = null,
        cleverTapParams: Map<String, Any>? = null,
        appsFlyerParams: Map<String, Any>? = null
    ) = dispatchAllTrackingData(data, trackingType, staticParams, cleverTapParams, appsFlyerParams)

    /**
     * When only data is given, trackingType is "impression" and all three maps are null.
     */
    fun trackImpression(data: ClickTrackable?, trackingType: String = "impression") =
        dispatchAllTrackingData(data, trackingType)

    /**
     * trackClick(data) sends "tap" with no params, and the CleverTap and AppsFlyer maps are always
     * null here.
     */
    fun trackClick(data: ClickTrackable?, trackingType: String = "tap", staticParams: Map<String, Any>? = null) =
        dispatchAllTrackingData(data, trackingType, staticParams)

    /**
     * This and the next two methods require a trackingType and can pass static params only.
     */
    fun trackMembership(data: ClickTrackable?, trackingType: String, staticParams: Map<String, Any>? = null) =
        dispatchAllTrackingData(data, trackingType, staticParams)

    fun sendClickEvent(data: ClickTrackable?, trackingType: String, staticParams: Map<String, Any>? = null) =
        dispatchAllTrackingData(data, trackingType, staticParams)

    fun sendTrackingData(data: ClickTrackable?, trackingType: String, staticParams: Map<String, Any>? = null) =
        dispatchAllTrackingData(data, trackingType, staticParams)

    /**
     * Builds a "jevent" record from "ename" and "var1".."var21", as the provider does for the
     * jevent table.
     */
    fun buildJEvent(hashMap: HashMap<String, *>): EventRecord = UIKitDataTrackerProviderImpl.buildJEvent(hashMap)

    /**
     * This builds the same record as buildJEvent, since it simply calls it.
     */
    fun buildJumboEvent(hashMap: HashMap<String, *>): EventRecord = buildJEvent(hashMap)
}
