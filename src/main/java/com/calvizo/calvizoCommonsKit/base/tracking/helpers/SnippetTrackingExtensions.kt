package com.calvizo.calvizoCommonsKit.base.tracking.helpers

import com.calvizo.calvizoCommonsKit.models.SnippetTrackingMeta
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.google.gson.Gson
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * Payload keys under which the widget tracking meta travels as JSON inside a snippet's first
 * tracking data entry.
 */
private val SNIPPET_TRACKING_KEYS = listOf("calvizo_commons_tracking", "calvizo_tracking")

private fun TrackingData.snippetTrackingPayload(): String? =
    SNIPPET_TRACKING_KEYS.firstNotNullOfOrNull { eventNames?.getPayload(it) }

/**
 * True when the first tracking data entry carries the widget tracking meta.
 */
fun List<TrackingData>?.hasTrackingData(): Boolean =
    this?.firstOrNull()?.snippetTrackingPayload() != null

/**
 * Reads the widget tracking meta back from the first tracking data entry; null without one or
 * when the JSON does not parse.
 */
fun ClickTrackable?.getSnippetTrackingMeta(): SnippetTrackingMeta? {
    val payload = this?.trackingDataList?.firstOrNull()?.snippetTrackingPayload() ?: return null
    return try {
        Gson().fromJson(payload, SnippetTrackingMeta::class.java)
    } catch (e: Exception) {
        null
    }
}

/**
 * Sends the click event of a snippet: the parent's widget meta, click map and common attributes,
 * then the child's, so the child's values win on shared keys.
 */
fun ClickTrackable?.sendTrackingEvent() {
    val trackingMeta = getSnippetTrackingMeta() ?: return
    val map = HashMap<String, Any?>()
    map.putAll(trackingMeta.parentMeta?.widgetMeta ?: HashMap())
    map.putAll(trackingMeta.parentMeta?.clickMap ?: HashMap())
    map.putAll(trackingMeta.parentMeta?.commonAttributes ?: HashMap())
    trackingMeta.childMeta?.let {
        map.putAll(it.widgetMeta ?: HashMap())
        map.putAll(it.clickMap ?: HashMap())
        map.putAll(it.commonAttributes ?: HashMap())
    }
    ImpressionAnalytics.trackEvent(map)
}
