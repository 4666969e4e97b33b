/*
 * Logs auto-suggestion tracking data to Jumbo under its own table name, unless the page source is
 * one of the two history sources.
 */
package com.library.zomato.ordering.searchv14.tracking

import com.google.gson.Gson
import com.library.zomato.jumbo2.Jumbo
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.ui.atomiclib.uitracking.TrackingData

class AutoSuggestionTracker {
  companion object {
    @JvmStatic
    fun logAutoSuggestionTracking(source: AutoSuggestionPageSource?, data: TrackingData?) {
      // A null source passes this check, so its data is logged.
      if (source != AutoSuggestionPageSource.O2_HISTORY &&
          source != AutoSuggestionPageSource.O2_HISTORY_TAB) {
        if (data != null) {
          Jumbo.logEventMap(
              data.tableName,
              null,
              kotlin.runCatching {
                    // A payload that fails to parse gives a null map instead of throwing, so the
                    // event is still logged.
                    Gson().fromJson<HashMap<String, Any>>(data.commonPayload, HashMapTypeToken().type)
                  }
                  .getOrNull())
        }
      }
    }
  }
}
