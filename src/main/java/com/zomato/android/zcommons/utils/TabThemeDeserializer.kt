/*
 * Gson deserializer for tab theme JSON. It reads "theme_type", takes the nested object stored
 * under that name, and falls back to "data" if there is none. That object is parsed into
 * TabThemeData and paired with the type in a TabThemeConfigData. Any exception is logged and the
 * result is null.
 */
package com.zomato.android.zcommons.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.tabbed.data.TabThemeConfigData
import com.zomato.android.zcommons.tabbed.data.TabThemeData
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.lib.utils.GenericSnippetJsonDeserialiser
import java.lang.reflect.Type

class TabThemeDeserializer : GenericSnippetJsonDeserialiser() {
    override fun deserialize(
        jsonElement: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        return try {
            val obj = jsonElement?.asJsonObject
            val themeType = obj?.get("theme_type")?.asString
            // For example, {"theme_type":"x","x":{...}} uses the "x" object. If "x" is present but
            // not a JSON object, Gson's cast throws and the catch returns null.
            val data = obj?.getAsJsonObject(themeType) ?: obj?.getAsJsonObject("data")
            val theme = BaseGsonParser.fromJson<TabThemeData>(
                data.toString(),
                TabThemeData::class.java,
                CommonsHolder.communicator.userAgentName
            )
            TabThemeConfigData(themeType, theme)
        } catch (e: Exception) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            null
        }
    }
}
