/*
 * Pairs a pill's state string with its payload, and @JsonAdapter hands all parsing to
 * PillStateTypeDeserializer.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(PillStateTypeDeserializer::class)
data class PillConfig(
    @Expose
    @SerializedName(STATE)
    val state: String? = null,

    var data: Any? = null
) : Serializable {

    companion object {
        /**
         * The deserializer also reads the state from this JSON key.
         */
        const val STATE = "state"
    }
}
