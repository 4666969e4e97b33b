/*
 * Parses a bottom-sheet action whose payload type depends on its "type" field. Gson routes this
 * class through the nested deserializer, which reads the type, picks a target class for the known
 * page types and parses the payload into data. Unknown or missing types leave data null, so
 * callers must check type before casting data.
 */
package com.application.zomato.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.tabbed.data.Subtab
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(CustomBottomSheetActionData.CustomBottomSheetDeserializer::class)
data class CustomBottomSheetActionData(
    @SerializedName(PAGE_TYPE)  @Expose  val type: String? = null,
    var data: Any? = null) : Serializable {

    companion object {
        const val PAGE_TYPE = "type"
        const val PAGE_NSA = "PAGE_NSA"
        const val PAGE_CALVIZO = "PAGE_CALVIZO"
    }

    class CustomBottomSheetDeserializer : JsonDeserializer<CustomBottomSheetActionData> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): CustomBottomSheetActionData {
            // A JSON value that is not an object makes asJsonObject throw, which fails the whole
            // parse.
            val jsonObject = json?.asJsonObject
            val pageType = (jsonObject?.get(PAGE_TYPE))?.asString

            return CustomBottomSheetActionData(pageType, deserializeJson(jsonObject, pageType))
        }

        private fun deserializeJson(jsonObject: JsonObject?, pageType: String?): Any? {
            val itemType: Type? =
                when (pageType?.uppercase(Locale.ROOT)) {
                    PAGE_NSA -> object : TypeToken<Subtab>() {}.type
                    PAGE_CALVIZO -> object : TypeToken<CalvizoFeedBottomSheetData>() {}.type
                    else -> null
                }

            itemType ?: return null

            // The payload key uses the raw type string. {"type":"page_calvizo"} is looked up under
            // "page_calvizo", not "PAGE_CALVIZO", and the lookup falls back to "data" if that key
            // is missing.
            var nestedJsonArray = jsonObject?.get(pageType)
            if (jsonObject == null || nestedJsonArray == null) {
                nestedJsonArray = jsonObject?.get("data")
            }
            // Yields null when the shared Gson provider is not set.
            return  AtomicLibGlobals.provider?.gson?.fromJson<Any>(nestedJsonArray, itemType)
        }
    }

}
