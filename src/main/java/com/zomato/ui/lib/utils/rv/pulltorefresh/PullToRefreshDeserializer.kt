/*
 * Gson deserializer for PullToRefreshModel. It reads the object's "type" string and passes the
 * object and that type to the inherited deserializeJson, which builds the data payload. A null
 * json passes null for both.
 */
package com.zomato.ui.lib.utils.rv.pulltorefresh

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.utils.GenericSnippetJsonDeserialiser
import java.lang.reflect.Type

class PullToRefreshDeserializer: GenericSnippetJsonDeserialiser() {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): PullToRefreshModel {
        val obj: JsonObject? = json?.asJsonObject
        val type: JsonElement? = obj?.get("type")
        return PullToRefreshModel(
            type = type?.asString,
            data = deserializeJson(obj, type?.asString)
        )
    }
}
