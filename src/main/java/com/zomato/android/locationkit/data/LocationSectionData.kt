/*
 * Parses a location section whose item list sits under a JSON key equal to the section's own type.
 * A deserializer attached through JsonAdapter reads type, picks a target Type for known types,
 * gets a Gson from BaseGsonParser and parses the list into sectionData; unknown types keep only
 * type.
 */
package com.zomato.android.locationkit.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.commons.network.BaseGsonParser
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(LocationSectionData.LocationSectionDeserializer::class)
data class LocationSectionData(
    @Expose
    @SerializedName("type")
    val type: String? = null,

    val sectionData: Any? = null,
    val sectionHeaderTitle: String? = null) : Serializable {

    class LocationSectionDeserializer : JsonDeserializer<LocationSectionData> {
        /**
         * For {"type":"saved_addresses","saved_addresses":[...]} the list is parsed with
         * SavedAddressDataTypeToken; for any other or missing type sectionData is null, and
         * sectionHeaderTitle is always left null.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocationSectionData {
            var sectionItemList: Any? = null
            val topLevelObject: JsonObject? = json?.asJsonObject
            val sectionTypeString = topLevelObject?.get(TYPE)?.asString
            val type = topLevelObject?.get(TYPE)?.asString
            // Matching ignores case, but the list key read below uses the type string exactly as
            // received.
            val fromJson: Type? = when (sectionTypeString?.lowercase(Locale.ROOT)) {
                TYPE_SAVED_ADDRESSES -> SavedAddressDataTypeToken().type
                else -> null
            }
            if (fromJson != null) {
                val jsonItemList = topLevelObject?.get(sectionTypeString)
                // When ErrorLogHelper.communicator is set, parsing throws unless the commons kit communicator is set first.
                val clientId: String = if (ErrorLogHelper.communicator != null) {
                    // The communicator has to be set up before a client id is used
                    if (com.library.zomato.commonskit.communicator == null) {
                        // Thrown when ErrorLogHelper.communicator is set but the commons kit
                        // communicator is not; otherwise the client id is "Zomato", or empty when
                        // ErrorLogHelper.communicator is null.
                        throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                    }
                    "Zomato"
                } else ""
                val gson: Gson? = BaseGsonParser.getGson(clientId)
                // If getGson returns null, sectionData stays null instead of the parse failing.
                sectionItemList = gson?.fromJson<Any>(jsonItemList, fromJson)
            }
            return LocationSectionData(type = type, sectionData = sectionItemList)
        }
    }

    companion object {
        const val TYPE = "type"
        const val TYPE_SAVED_ADDRESSES = "saved_addresses"
    }
}
