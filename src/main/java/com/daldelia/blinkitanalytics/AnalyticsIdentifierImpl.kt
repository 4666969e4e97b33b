/*
 * Implements Flushable by passing the whole AttributeRegistry to AnalyticsManager.identify on
 * every flush call.
 */
package com.daldelia.blinkitanalytics

import com.daldelia.blinkitanalytics.identification.AttributeRegistry
import com.daldelia.blinkitanalytics.identification.interfaces.Flushable

class AnalyticsIdentifierImpl: Flushable {

    override fun flush() {
        AnalyticsManager.identify(AttributeRegistry)
    }
}
