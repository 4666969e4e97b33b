package com.daldelia.blinkitanalytics.screen.pageEntry

import com.daldelia.blinkitanalytics.base.MultipleSnippetTrackingMeta

/**
 * Cache keyed first by one string, then by a second string inside each inner map.
 */
internal object PageEntryRegistry {
    val multipleSnippetMetaCache = hashMapOf<String, HashMap<String, MultipleSnippetTrackingMeta>>()
}
