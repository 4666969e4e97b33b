package com.calvizo.calvizoCommonsKit.base.tracking.helpers

import com.calvizo.calvizoCommonsKit.models.SnippetTrackingMeta
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Builds the tracking maps of widgets and sends click, cart and interaction events of snippets
 * that carry widget tracking meta.
 */
object TrackingHelper2 {

    private const val KEY_INDEX = "index"
    private const val KEY_CUSTOM_DATA = "custom_data"

    /**
     * The meta's non-null fields under their JSON keys, custom data left out. The index is kept
     * only for an item inside a widget.
     */
    @JvmStatic
    fun getCommonTrackingMap(widgetMeta: WidgetMeta?, isForProductInsideWidget: Boolean): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        widgetMeta ?: return map
        val json = Gson().toJson(widgetMeta)
        val fields: HashMap<String, Any>? =
            Gson().fromJson(json, object : TypeToken<HashMap<String, Any>>() {}.type)
        fields?.let { map.putAll(it) }
        map.remove(KEY_CUSTOM_DATA)
        if (!isForProductInsideWidget) map.remove(KEY_INDEX)
        return map
    }

    /**
     * The meta's custom data, with null values dropped.
     */
    @JvmStatic
    fun getExtraTrackingMap(widgetMeta: WidgetMeta?, isForProductInsideWidget: Boolean): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        widgetMeta?.customData?.forEach { (key, value) -> if (value != null) map[key] = value }
        return map
    }

    @JvmStatic
    fun buildMetaMap(meta: WidgetMeta?, includeIndex: Boolean): HashMap<String, Any> =
        getCommonTrackingMap(meta, includeIndex)

    @JvmStatic
    fun buildExtraMetaMap(meta: WidgetMeta?, includeIndex: Boolean): HashMap<String, Any> =
        getExtraTrackingMap(meta, includeIndex)

    @JvmStatic
    fun buildUniversalTrackingData(widgetMeta: WidgetMeta?, isSnippetLevel: Boolean): HashMap<String, Any> =
        getCommonTrackingMap(widgetMeta, isSnippetLevel)

    @JvmStatic
    fun buildSnippetLevelTracking(widgetMeta: WidgetMeta?, isSnippetLevel: Boolean): HashMap<String, Any> =
        getExtraTrackingMap(widgetMeta, isSnippetLevel)

    /**
     * Widget meta and custom data together, as sent with events built outside the snippets.
     */
    @JvmStatic
    fun getWidgetTrackingData(widgetMeta: WidgetMeta?, isForProductInsideWidget: Boolean): HashMap<String, Any> {
        val map = getCommonTrackingMap(widgetMeta, isForProductInsideWidget)
        map.putAll(getExtraTrackingMap(widgetMeta, isForProductInsideWidget))
        return map
    }

    @JvmStatic
    fun getTrackingMeta(data: Any?): SnippetTrackingMeta? = (data as? ClickTrackable).getSnippetTrackingMeta()

    /**
     * The event of one tracking entry: its widget meta and common attributes, then the map of the
     * interaction named by elementId, or the click map when there is no such interaction.
     */
    private fun BaseTrackingData.eventMap(elementId: String?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map.putAll(widgetMeta ?: HashMap())
        map.putAll(commonAttributes ?: HashMap())
        val interaction = elementId?.let { interactionsMap?.get(it) }
        map.putAll(interaction ?: clickMap ?: HashMap())
        return map
    }

    private fun buildEvent(data: Any?, elementId: String?): HashMap<String, Any?>? {
        val trackingMeta = getTrackingMeta(data) ?: return null
        val map = HashMap<String, Any?>()
        trackingMeta.parentMeta?.let { map.putAll(it.eventMap(elementId)) }
        trackingMeta.childMeta?.let { map.putAll(it.eventMap(elementId)) }
        return map
    }

    /**
     * Sends the click of a snippet; snippets without widget tracking meta send nothing.
     */
    @JvmStatic
    fun trackClick(baseTrackingData: Any?, elementId: String? = null) {
        buildEvent(baseTrackingData, elementId)?.let { ImpressionAnalytics.trackEvent(it) }
    }

    /**
     * Sends a cart event of a product snippet with the caller's attributes added last.
     */
    @JvmStatic
    fun trackCartEvent(data: Any?, elementId: String, objectAttributes: Map<String, Any?>? = null) {
        val map = buildEvent(data, elementId) ?: return
        objectAttributes?.let { map.putAll(it) }
        ImpressionAnalytics.trackEvent(map)
    }

    @JvmStatic
    fun trackInteraction(data: Any?, interactionId: String) {
        trackClick(data, interactionId)
    }

    /**
     * Sends an interaction of a snippet together with the position it was made at.
     */
    @JvmStatic
    fun trackSnippetInteraction(data: Any?, interactionId: String, position: Int) {
        val map = buildEvent(data, interactionId) ?: return
        map["position"] = position
        ImpressionAnalytics.trackEvent(map)
    }
}
