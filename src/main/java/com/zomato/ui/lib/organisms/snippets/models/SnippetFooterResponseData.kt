/*
 * Carries a footer type string and a payload of any type. Gson builds it through
 * FooterJsonDeserializer, and equality and hashing cover both fields.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.FooterJsonDeserializer

@JsonAdapter(FooterJsonDeserializer::class)
class SnippetFooterResponseData(@SerializedName("type") @Expose val type: String? = null, val data : Any? = null) {

    override fun toString(): String {
        return "SnippetFooterResponseData(type=$type, data=$data)"
    }

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using `is` rejects any object whose runtime class
        // differs, and also rejects null.
        if (javaClass != other?.javaClass) return false

        other as SnippetFooterResponseData

        if (type != other.type) return false
        // data is compared with its own equals, so a payload type without value equality makes
        // footers with the same content unequal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so a footer whose type is null and whose data is null hashes to 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
