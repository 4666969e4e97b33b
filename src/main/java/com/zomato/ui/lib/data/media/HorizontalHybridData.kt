package com.zomato.ui.lib.data.media

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.GenericSnippetJsonDeserialiser
import java.lang.reflect.Type

/**
 * A snippet type paired with a template snippet of that type. Used as an item display config
 * (for example menu "item_config"), where the type picks the layout and the data carries the
 * template fields. It can also arrive as action data of a "change_item_config" action.
 */
@JsonAdapter(HorizontalHybridData.Deserializer::class)
class HorizontalHybridData(
    val type: String? = null,
    val data: UniversalRvData? = null
) : ActionData {

    companion object {
        const val TYPE = "type"
    }

    /**
     * Reads "type" and parses the body (under "data" or under the key named by the type) as the
     * registered data class for that type. A body that is not UniversalRvData is dropped.
     */
    class Deserializer : GenericSnippetJsonDeserialiser() {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): HorizontalHybridData? {
            if (json == null || !json.isJsonObject) return null
            val jsonObject = json.asJsonObject
            val typeElement = jsonObject.get(TYPE)
            val type = if (typeElement != null && typeElement.isJsonPrimitive) typeElement.asString else null
            return HorizontalHybridData(type, deserializeJson(jsonObject, type) as? UniversalRvData)
        }
    }
}
