/*
 * The header counterpart of the footer model: a type string plus untyped data, built by Gson
 * through HeaderJsonDeserializer. As a data class it gets equals, hashCode and copy over both
 * fields.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.HeaderJsonDeserializer

import java.io.Serializable

@JsonAdapter(HeaderJsonDeserializer::class)
data class SnippetHeaderResponseData(@SerializedName(TYPE) @Expose val type: String? = null, val data: Any? = null) : Serializable {
    companion object {
        const val TYPE = "type"
    }
}
