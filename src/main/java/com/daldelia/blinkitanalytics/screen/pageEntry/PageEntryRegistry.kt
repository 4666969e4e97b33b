package com.daldelia.blinkitanalytics.screen.pageEntry

import com.daldelia.blinkitanalytics.base.MultipleSnippetTrackingMeta

/**
 * Cache keyed first by one string, then by a second string inside each inner map.
 */
internal object PageEntryRegistry {
    val multipleSnippetMetaCache = hashMapOf<String, HashMap<String, MultipleSnippetTrackingMeta>>()

    /**
     * A snippet counts again on a page only when at least [minTimeBetween] ms passed since it was
     * last seen there; one never seen on the page always counts.
     */
    fun shouldCountImpression(pageInstanceId: String, uniqueIdentifier: String, minTimeBetween: Long): Boolean {
        val lastVisibleTs = multipleSnippetMetaCache[pageInstanceId]?.get(uniqueIdentifier)?.lastVisibleTs ?: return true
        return System.currentTimeMillis() - lastVisibleTs >= minTimeBetween
    }

    /**
     * Records one more impression of the snippet on the page, seen now, and returns its meta.
     */
    fun updateMetaForAnalytics(pageInstanceId: String, uniqueIdentifier: String): MultipleSnippetTrackingMeta? {
        val meta = multipleSnippetMetaCache.getOrPut(pageInstanceId) { HashMap() }
            .getOrPut(uniqueIdentifier) { MultipleSnippetTrackingMeta() }
        meta.impressionCount += 1
        meta.lastVisibleTs = System.currentTimeMillis()
        return meta
    }
}
