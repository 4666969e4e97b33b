/*
 * Forwards screen and event calls to the shared logger in AnalyticsInitHolder, passing only name
 * and properties and ignoring the attribute registry. Flush, reset and identification do nothing,
 * so this client keeps no state.
 */
package com.daldelia.blinkitanalytics.integrations.hostApp

import com.daldelia.blinkitanalytics.base.AnalyticsClient
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.identification.AnalyticsAttributes
import com.daldelia.blinkitanalytics.identification.AttributeRegistry

class HostAppClient : AnalyticsClient {

    override fun key(): String {
        return PROVIDER_KEY
    }

    fun setup() {
        // do nothing
    }

    override fun screen(screenName: String, screenProps: Map<String, Any?>?, pTraits: AttributeRegistry) {
        // While no logger is set, the safe call drops the screen silently.
        AnalyticsInitHolder.logger?.logEvent(screenName, screenProps)
    }

    override fun trackEvent(eventName: String, eventProps: Map<*, *>?, pTraits: AttributeRegistry) {
        AnalyticsInitHolder.logger?.logEvent(eventName, eventProps as Map<String, Any?>?)
    }

    /**
     * Delegates to trackEvent, so both entry points log identically.
     */
    override fun trackEventMap(eventName: String, hashMap: HashMap<*, *>?, registry: AttributeRegistry) = trackEvent(eventName, hashMap, registry)

    override fun flush() {}

    override fun setIdentificationListener(pTraits: AnalyticsAttributes) {
        // do nothing
    }

    override fun reset() {
        // Nothing to reset
    }

    companion object {
        /**
         * Value returned by key() to identify this provider.
         */
        private const val PROVIDER_KEY = "HOSTAPP"
    }
}
