/*
 * Models one snippet of a widgetized page and reads it from JSON by hand. @JsonAdapter points Gson
 * at the nested Deserializer. It reads the snippet's "type" string and passes the whole object to
 * the inherited deserializeJson to build the typed data. Tracking and layout details are read
 * through the surrounding Gson context.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.snippet

import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.GenericSnippetJsonDeserialiser
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One snippet of a widgetized page: its data, its tracking and its layout. The data is read as the
 * data class of the snippet's "type" (the UI library's snippet registry).
 */
@JsonAdapter(CwBaseSnippetModel.Deserializer::class)
data class CwBaseSnippetModel(
    @SerializedName("data") @Expose val data: UniversalRvData? = null,
    @SerializedName("tracking") @Expose val tracking: Any? = null,
    @SerializedName("layout_details") @Expose val layoutDetails: CwLayoutDetails? = null
) : Serializable {

    class Deserializer : GenericSnippetJsonDeserialiser() {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CwBaseSnippetModel? {
            // A null element, or one that is not a JSON object, gives a null model instead of
            // failing.
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            // A missing or non-primitive "type" stays null and is still passed on. Data that does
            // not come back as UniversalRvData becomes null through the safe cast.
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // With no deserialization context, tracking and layout details are both left null.
            return CwBaseSnippetModel(
                deserializeJson(jsonObject, type) as? UniversalRvData,
                context?.deserialize<Any>(jsonObject.get("tracking"), Any::class.java),
                context?.deserialize<CwLayoutDetails>(jsonObject.get("layout_details"), CwLayoutDetails::class.java)
            )
        }
    }
}
