/*
 * Holds a type and an untyped payload; Gson hands parsing to SuccessDataDeserialiser rather than
 * using reflection.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(SuccessDataDeserialiser::class)
data class SuccessData(
    val type: String? = null,
    val data: Any? = null
) : Serializable
{
    companion object
    {
        const val ALERT = "alert"

        //Json index
        const val TYPE = "type"
    }
}
