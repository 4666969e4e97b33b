/*
 * Supplies placeholder entry-source attributes, all four set to "#-NA"; createDefaultEntrySource
 * builds a fresh map on each call.
 */
package com.daldelia.blinkitanalytics.screen.entrysource

internal object EntrySourceDefaults {

  var defaultEntrySource = createDefaultEntrySource()

  fun createDefaultEntrySource() = hashMapOf<String, Any?>(
      "entry_source_id" to "#-NA",
      "entry_source_title" to "#-NA",
      "entry_source_name" to "#-NA",
      "entry_source_position" to "#-NA"
  )
}
