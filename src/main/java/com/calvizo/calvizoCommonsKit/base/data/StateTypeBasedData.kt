/*
 * Pairs a state name with a payload whose type depends on that name.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@JsonAdapter(StateTypeDeserializer::class)
data class StateTypeBasedData(
    @Expose @SerializedName("state") val state: String? = null,
    var data: Any? = null,
) : Serializable {

    companion object {
        const val STATE = "state"
    }
}
