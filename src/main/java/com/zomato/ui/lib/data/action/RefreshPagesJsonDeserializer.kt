/*
 * Turns a JSON object into RefreshPagesData. Its "type" string is resolved to a Java type through
 * the global provider, and the member named by that same string is parsed with the provider's
 * Gson. If the type is absent or unresolved, or the provider lacks Gson, the payload stays null
 * while the type string is kept.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.GsonProvider
import com.zomato.ui.atomiclib.init.providers.TypeResolver
import java.lang.reflect.Type

class RefreshPagesJsonDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(jsonElement: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
        var refreshPageData: Any? = null
        val type = jsonElement?.getAsJsonObject()?.get(RefreshPagesData.TYPE)?.getAsString()
        val jsonObject = jsonElement?.getAsJsonObject()
        jsonObject?.let {
            // The "type" value both selects the payload type and names the key that holds the payload
            val dataFieldName = jsonObject.get(RefreshPagesData.TYPE)?.getAsString()
            dataFieldName?.apply {
                // Resolution needs the provider to implement TypeResolver; otherwise nothing is
                // parsed.
                val typeReference = AtomicLibGlobals.provider.run {
                    if (this is TypeResolver) {
                        this.resolveType(dataFieldName, null)
                    } else null
                }
                // For {"type": "foo", "foo": {...}}, the object under "foo" becomes the payload.
                jsonObject.get(dataFieldName).also {
                    refreshPageData = typeReference?.let {
                        AtomicLibGlobals.provider.run {
                            if (this is GsonProvider) {
                                this.getGson()?.fromJson<Any?>(jsonObject.get(dataFieldName), typeReference)
                            } else null
                        }
                    }

                }

            }

        }
        return RefreshPagesData(type, refreshPageData)
    }

}
