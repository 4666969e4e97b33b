/*
 * Defines the contract each analytics backend implements. Events arrive through trackEvent with an
 * AttributeRegistry; track and screen are default helpers that forward to trackEvent, and identify
 * forwards to setIdentificationListener.
 */
package com.daldelia.blinkitanalytics.base

import com.daldelia.blinkitanalytics.identification.AnalyticsAttributes
import com.daldelia.blinkitanalytics.identification.AttributeRegistry

interface AnalyticsClient {
    fun trackEvent(eventName: String, params: Map<*, *>?,registry: AttributeRegistry)
    fun trackEventMap(eventName : String, hashMap : HashMap<*, *>?,registry: AttributeRegistry)
    fun flush()
    fun setIdentificationListener(dataConsumer: AnalyticsAttributes)
    fun key(): String
    fun reset()
    fun track(eventName: String, properties: Map<String, Any?>?, registry: AttributeRegistry) = trackEvent(eventName, properties, registry)
    /**
     * The screen name is passed as the event name, so a screen view reaches trackEvent the same
     * way as a plain event.
     */
    fun screen(screenName: String, properties: Map<String, Any?>?, registry: AttributeRegistry) = trackEvent(screenName, properties, registry)
    fun identify(attributes: AnalyticsAttributes) = setIdentificationListener(attributes)
    /**
     * The default login does nothing, so implementers need not override it.
     */
    fun login() {}
}
