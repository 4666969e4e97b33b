package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Data that can turn off the automatic impression tracking of its snippet.
 */
interface DisableImpressionTrackingProvider {
    fun disableImpressionTracking(): Boolean
}
