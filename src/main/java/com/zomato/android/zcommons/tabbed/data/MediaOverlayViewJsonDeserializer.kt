/*
 * Builds a MediaOverlay from a JSON object by reading each part under its own key. Buttons,
 * collapsed and expanded data and tracking data go through a Gson from BaseGsonParser chosen by
 * the user agent name. The media item goes through the Gson from AtomicLibGlobals.provider, and
 * the value of the type key selects the key that holds it.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.home.data.CollapsedData
import com.library.zomato.ordering.home.data.ExpandedData
import com.library.zomato.ordering.home.data.MediaOverlay
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media
import java.lang.reflect.Type

class MediaOverlayViewJsonDeserializer: JsonDeserializer<Any>{

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BaseTrackingData {
        // If json is null, every later read yields null and an overlay of nulls is returned;
        // asJsonObject throws if json is not a JSON object.
        val jsonObject = json?.asJsonObject
        val gson = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
        val id = jsonObject?.get("id")
        val type = jsonObject?.get("type")
        // Gson's fromJson returns null for a null element, so a missing key leaves that field
        // null.
        val expandedData = gson.fromJson(jsonObject?.get("expanded_data"), ExpandedData::class.java)
        val collapsedData = gson.fromJson(jsonObject?.get("collapsed_data"), CollapsedData::class.java)
        val expandButton = gson.fromJson(jsonObject?.get("expand_button"), ButtonData::class.java)
        val muteButton = gson.fromJson(jsonObject?.get("mute_button"), ButtonData::class.java)
        val dismissButton = gson.fromJson(jsonObject?.get("dismiss_button"), ButtonData::class.java)
        val trackingData = gson.fromJson<Any>(jsonObject?.get("tracking_data"), TrackingDataListType().type)
        val obj = json?.asJsonObject
        // The type string names the key that holds the item: with type "media", obj["media"] is
        // parsed as Media, while any other type or a null provider gives a null item.
        val item = type?.asString?.let {
            val jsonElement = obj?.get(it)
            val cls = when (it) {
                "media" -> Media::class.java
                else -> null
            }
            cls?.let { AtomicLibGlobals.provider?.gson?.fromJson(jsonElement, it) }
        }
        val objecteddata = MediaOverlay(
            id = id?.asString,
            type = type?.asString,
            mediaItem = item,
            collapsedData = collapsedData,
            expandedData = expandedData,
            expandButton = expandButton,
            dismissButton = dismissButton,
            muteButton = muteButton
        )
        // The safe cast leaves trackingDataList null when tracking_data is absent or does not
        // parse into a list.
        objecteddata.trackingDataList = trackingData as? MutableList<com.zomato.ui.atomiclib.uitracking.TrackingData>
        return objecteddata

    }
}
