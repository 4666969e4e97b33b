/*
 * Sends search analytics through Jumbo. There is a SearchBarTapped event record, and a JSON
 * "clear" event for the zautosuggestion_events_log table. The clear event is filled into one
 * JSONObject in this order: location and app fields, then the search fields and app metadata, then
 * keys copied from the matching tracking payload. addTapRankToTag finds a rank among the visible
 * list items. It writes that rank into the first tracking entry's payload metadata and then
 * dispatches the tag's tap tracking.
 */
package com.library.zomato.ordering.searchv14.tracking

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.interfaces.SnippetMetaDataProvider
import com.zomato.ui.atomiclib.data.interfaces.SnippetMetaDataRankProvider
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import org.json.JSONException
import org.json.JSONObject

class SearchTracker {
  companion object {
    @JvmStatic
    fun trackSearchBarTapped(
        var1Value: String? = null,
        var2Value: String? = null,
        var3Value: String? = null,
        var4Value: String? = null,
        var5Value: String? = null,
        var6Value: String? = null
    ) {
      // Any value left null is set as null on the builder.
      var record: EventRecord =
          EventRecord.EventRecordBuilder()
              .apply {
                eventName = "SearchBarTapped"
                var1 = var1Value
                var2 = var2Value
                var3 = var3Value
                var4 = var4Value
                var5 = var5Value
                var6 = var6Value
              }
              .build()
      Jumbo.trackEventRecord(record)
    }

    @JvmStatic
    fun trackSearchCleared(
        searchId: String?,
        keyword: String?,
        metadata: String?,
        tracking: List<TrackingData>?
    ) {
      val jsonObject = JSONObject()
      addLocationParams(jsonObject)
      putIfNotNull(jsonObject, "search_id", searchId)
      putIfNotNull(jsonObject, "keyword", keyword)
      putIfNotNull(jsonObject, "action", "clear")
      // buildAppMetadata returns null when metadata is null or empty, and app_metadata is then
      // left out.
      putIfNotNull(jsonObject, "app_metadata", buildAppMetadata(null, metadata))
      // Added last, so a payload key that matches an earlier field name replaces that field, since
      // JSONObject.put overwrites.
      addAutoSuggestionLogs(jsonObject, tracking)
      try {
        // A failure while sending is reported through Jumbo.trackException and does not propagate.
        Jumbo.trackJsonEvent("zautosuggestion_events_log", "", jsonObject)
      } catch (e: Exception) {
        Jumbo.trackException(e)
      }
    }

    /**
     * Only the first entry whose table name matches case-insensitively is used. Its payload is
     * decoded as a map, and nested maps are wrapped in JSONObject. A null, empty or unparsable
     * payload adds nothing.
     */
    fun addAutoSuggestionLogs(jsonObject: JSONObject, tracking: List<TrackingData>?) {
      if (!tracking.isNullOrEmpty()) {
        val trackingData = tracking.find {
          it.tableName?.equals("zautosuggestion_events_log", true) == true
        }
        if (trackingData != null) {
          kotlin.runCatching {
            Gson().fromJson<HashMap<String, Any>>(trackingData.commonPayload, HashMapTypeToken().type)
          }.getOrNull()?.takeIf { it.isNotEmpty() }?.forEach { commonPayloadItem ->
            try {
              // If a put fails, the failure is logged and that key is skipped, so the remaining
              // keys are still copied.
              putIfNotNull(jsonObject, commonPayloadItem.key,
                (commonPayloadItem.value as? Map<*,*>)?.let { JSONObject(it) } ?: commonPayloadItem.value)
            } catch (e: Exception) {
              ExceptionLogger.logException(e)
            }
          }
        }
      }
    }

    fun addLocationParams(jsonObject: JSONObject) {
      putIfNotNull(jsonObject, "location_type", LocationHelper.getCurrentLocation()?.locationType)
      // location_id is always added, because toString() gives a non-null string even when no
      // location is available.
      putIfNotNull(jsonObject, "location_id", LocationHelper.getCurrentLocation()?.locationId.toString())
      putIfNotNull(jsonObject, "app_type", "zomato_android_v2")
      // These empty strings are still written, because putIfNotNull skips only null.
      putIfNotNull(jsonObject, "entity_id", "")
      putIfNotNull(jsonObject, "entity_type", "")
      putIfNotNull(jsonObject, "page_type", "")
    }

    /**
     * Only null is skipped; empty strings and JSONObject.NULL are written.
     */
    fun putIfNotNull(jsonObject: JSONObject, key: String, value: Any?) {
      if (value != null) jsonObject.put(key, value)
    }

    /**
     * Returns null when neither prevSearchId nor additionalParams is non-empty. Otherwise every
     * top-level key of additionalParams is copied in, and a matching key overwrites
     * prev_search_id. For example, ("s1", {"a":1}) gives {"prev_search_id":"s1","a":1}.
     */
    fun buildAppMetadata(prevSearchId: String?, additionalParams: String?): JSONObject? {
      var appMetadata: JSONObject? =
          if (prevSearchId?.isNotEmpty() == true) JSONObject().also {
            it.put("prev_search_id", prevSearchId)
          }
          else null
      additionalParams
          ?.takeIf { it.isNotEmpty() }
          ?.let {
            appMetadata = (appMetadata ?: JSONObject()).apply {
              try {
                JSONObject(it).let { additionalTrackingParamsJson ->
                  additionalTrackingParamsJson.keys().forEach { key ->
                    additionalTrackingParamsJson.get(key).let { this.put(key, it) }
                  }
                }
              } catch (e: JSONException) {
                // Malformed additionalParams leave the object as built so far, which can be empty
                // rather than null.
                ExceptionLogger.logException(e)
              }
            }
          }
      return appMetadata
    }

    @JvmStatic
    fun addTapRankToTag(
        tagData: TagData,
        adapter: UniversalAdapter,
        container: Container?
    ) {
      // Both positions are null without a container or a LinearLayoutManager. A value of -1 means
      // no item is visible.
      val firstVisibleItemPosition: Int? = (container?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
      val lastVisibleItemPosition: Int? = (container?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

      // Rank of the first visible snippet that provides one
      var tapRank: String? = null
      if (firstVisibleItemPosition != null &&
          firstVisibleItemPosition > -1 &&
          lastVisibleItemPosition != null &&
          lastVisibleItemPosition > -1) {
        // Scans the visible positions in order. With items 3 to 6 visible and item 4 the first
        // rank provider, item 4's rankValue becomes tapRank as text.
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
          if (adapter.getItem(i) is SnippetMetaDataRankProvider) {
            tapRank = (adapter.getItemOrNull(i) as? SnippetMetaDataProvider)?.rankValue.toString()
            break
          }
        }
      }

      // Only the first tracking entry is rewritten; the other entries are left unchanged.
      tagData.trackingDataList?.forEachIndexed { index, trackingData ->
        if (index == 0) {
          // A non-empty payload is parsed as a JSON object, and tap_rank is added to its metadata
          // object, which is created if absent. For example, {"a":1} becomes
          // {"a":1,"metadata":{"tap_rank":"2"}}.
          var newCommonPayload: String? =
              trackingData.commonPayload?.takeIf { it.isNotEmpty() }?.let { commonPayload ->
                return@let JsonParser.parseString(commonPayload).asJsonObject.let { jsonObj ->
                  (jsonObj.getAsJsonObject("metadata") ?: JsonObject().also { jsonObj.add("metadata", it) })
                      .addProperty("tap_rank", tapRank)
                  return@let jsonObj
                }
                    .toString()
              }
          // A missing or empty payload gets a fresh object that holds only metadata.tap_rank.
          if (newCommonPayload == null) {
            newCommonPayload = JsonObject()
                .also { jsonObject ->
                  jsonObject.add("metadata", JsonObject())
                  jsonObject.getAsJsonObject("metadata").addProperty("tap_rank", tapRank)
                }
                .toString()
          }
          // Stores the result on the first entry of trackingDataList, the same entry the loop is
          // visiting.
          ListUtils2.getOrNull(0, tagData.trackingDataList)?.commonPayload = newCommonPayload
        }
      }

      // Dispatch runs after the rewrite, so the tap tracking carries tap_rank.
      UIKitTrackingDispatcher.dispatchAllTrackingData(tagData, "tap", null, null, null)
    }
  }
}
