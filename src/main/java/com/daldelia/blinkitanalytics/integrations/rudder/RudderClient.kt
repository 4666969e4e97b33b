package com.daldelia.blinkitanalytics.integrations.rudder

import android.content.Context
import com.daldelia.blinkitanalytics.base.AnalyticsClient
import com.daldelia.blinkitanalytics.identification.AnalyticsAttributes
import com.daldelia.blinkitanalytics.identification.AttributeRegistry

/**
 * The client registered under the "RUDDER" key. No Rudder SDK is on the classpath, so events
 * routed here are accepted and dropped.
 */
class RudderClient(private val context: Context) : AnalyticsClient {

    private var identificationListener: AnalyticsAttributes? = null

    override fun trackEvent(eventName: String, params: Map<*, *>?, registry: AttributeRegistry) {
    }

    override fun trackEventMap(eventName: String, hashMap: HashMap<*, *>?, registry: AttributeRegistry) {
        trackEvent(eventName, hashMap, registry)
    }

    override fun flush() {
    }

    override fun setIdentificationListener(dataConsumer: AnalyticsAttributes) {
        identificationListener = dataConsumer
    }

    override fun key(): String = PROVIDER_KEY

    override fun reset() {
        identificationListener = null
    }

    companion object {
        private const val PROVIDER_KEY = "RUDDER"
    }
}
