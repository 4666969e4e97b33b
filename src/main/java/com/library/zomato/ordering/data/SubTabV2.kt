/*
 * Holds a sub-tab's type and a payload whose class depends on that type.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson parses through this adapter, which fills the untyped data field.
 */
@JsonAdapter(SubTabV2Deserializer::class)
data class SubTabV2(
    @Expose
    @SerializedName(TYPE)
    val subTabType: String?,
    val data: Any?
) : Serializable {
    companion object {
        const val TYPE: String = "type"
    }
}
