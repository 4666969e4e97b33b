/*
 * Holds one trivia action: an id, a type string and a payload whose class depends on that type.
 */
package com.zomato.gamification.trivia.models

import java.io.Serializable

@com.google.gson.annotations.JsonAdapter(TriviaQuizJsonDeserializer::class)
data class TriviaQuizActionData(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(ID)
    val id: String?,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(TYPE)
    val type: String?,
    val data: TriviaQuizActionPayload?
) : Serializable {
    /**
     * ID and TYPE are also the JSON keys the deserializer reads.
     */
    companion object {
        const val ID = "id"
        const val TYPE = "type"
    }
}
