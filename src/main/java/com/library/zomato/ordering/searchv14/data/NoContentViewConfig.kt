/*
 * Describes one no-content view state as a type string plus a payload whose class depends on that
 * type.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Routes Gson parsing through the custom deserialiser, which picks the payload class.
 */
@JsonAdapter(NoContentViewConfigDeserialiser::class)
data class NoContentViewConfig(
        @SerializedName(TYPE)
        @Expose
        val type: String?,
        @SerializedName(DATA)
        @Expose
        val data: Any?) : Serializable {
    companion object {
        const val TYPE = "type"
        const val DATA = "data"
        const val REFRESH_ERROR_CONFIG = "refresh_error"
    }
}
