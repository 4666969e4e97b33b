/*
 * Pairs a limit type string with its parsed payload. The JsonAdapter annotation makes Gson build
 * it through LimitItemJsonDeserializer, which sets limitData.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(LimitItemJsonDeserializer::class)
data class LimitItemData(@SerializedName(TYPE) @Expose val limitType: String? = null,
                         val limitData: Any? = null) : Serializable {
    companion object {
        /**
         * JSON key holding the limit type, also read by the deserializer.
         */
        const val TYPE = "type"
    }
}
