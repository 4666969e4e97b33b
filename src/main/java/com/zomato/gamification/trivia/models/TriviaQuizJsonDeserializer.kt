/*
 * Builds TriviaQuizActionData from JSON by reading id and type. It asks GamificationActionData
 * which payload class that type maps to, then parses the value stored under a key equal to the
 * type string.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.commonskit.GsonProvider
import com.zomato.gamification.GamificationActionData
import com.zomato.ui.atomiclib.init.providers.TypeResolver
import java.lang.reflect.Type

class TriviaQuizJsonDeserializer : JsonDeserializer<TriviaQuizActionData>, TypeResolver {

    @JvmField
    val typeResolver = GamificationActionData()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TriviaQuizActionData {

        // A non-object element makes asJsonObject throw, while a null element yields an action
        // with every field null.
        val jsonObject = json?.asJsonObject
        val idJson = jsonObject?.get(TriviaQuizActionData.ID)
        val typeJson = jsonObject?.get(TriviaQuizActionData.TYPE)

        var id = idJson?.asString
        var type = typeJson?.asString

        // The payload is stored under a key named after the action type
        var data: TriviaQuizActionPayload? = null
        typeJson?.asString?.let {
            // An unresolved type leaves data null but keeps id and type.
            val dataType = resolveType(it, null)
            if (dataType != null) {
                val dataJson = jsonObject?.get(it)
                if (dataJson != null) {
                    // For example, type "quiz" reads the value under key "quiz" as the resolved
                    // class.
                    data = GsonProvider.getGson().fromJson(dataJson, dataType)
                }
            }
        }

        return TriviaQuizActionData(id, type, data)
    }

    override fun resolveType(type: String, data: String?): Type? {
        return typeResolver.resolveType(type, data)
    }
}
