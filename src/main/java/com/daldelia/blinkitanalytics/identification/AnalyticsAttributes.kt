package com.daldelia.blinkitanalytics.identification

/**
 * The identity traits handed to analytics clients on identify.
 */
interface AnalyticsAttributes
