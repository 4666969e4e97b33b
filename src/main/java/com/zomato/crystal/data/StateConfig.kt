/*
 * Pairs an optional identifier with an untyped payload held in data.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson parses this class through StateConfigDeserializer instead of its default reflection.
 */
@JsonAdapter(StateConfigDeserializer::class)
data class StateConfig(
    @Expose
    @SerializedName(IDENTIFIER)
    val identifier: String? = null,

    var data: Any? = null
): Serializable {
    companion object {
        /**
         * Compile-time constant, so it can be used as the SerializedName argument.
         */
        const val IDENTIFIER = "identifier"
    }
}
