package com.daldelia.blinkitanalytics.base.init

object AnalyticsInitializer {

    /**
     * The logger the host app gave the init holder; null until it is assigned there.
     */
    val exceptionLogger: AnalyticsExceptionLogger?
        get() = AnalyticsInitHolder.logger
}
