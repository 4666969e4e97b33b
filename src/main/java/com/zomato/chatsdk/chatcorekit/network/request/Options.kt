/*
 * Describes an option by numeric id, type string, value id and an untyped, nullable action, each
 * serialized under the key shown.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Options(
        @Expose
        @SerializedName("action")
        val action: Any?,
        @Expose
        @SerializedName("id")
        val id: Long,
        @Expose
        @SerializedName("type")
        val type: String,
        @Expose
        @SerializedName("valueId")
        val valueId: String
) : Serializable {
        /**
         * TYPE_NORMAL is a compile-time constant that gives the string normal as a ready value for
         * type.
         */
        companion object {
                const val TYPE_NORMAL = "normal"
        }
}
