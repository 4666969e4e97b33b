/*
 * Pairs a pill's state name with data that PillStateTypeDeserializer parses.
 */
package com.zomato.crystal.data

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
        const val STATE = "state"
    }
}
