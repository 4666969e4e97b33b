/*
 * Holds a page-refresh action as a type string plus an untyped payload whose runtime class depends
 * on that string.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(RefreshPagesJsonDeserializer::class)
data class RefreshPagesData(
        @Expose @SerializedName(TYPE) val refreshPageType: String? = null,
        val refreshPageData: Any? = null
) : Serializable
{
    companion object {
        /**
         * RefreshPagesJsonDeserializer reads this same key, so renaming it changes both the field
         * key and that lookup.
         */
        const val TYPE = "type"
    }


    override fun toString(): String {
        return "RefreshPagesData(refreshPageType=$refreshPageType, refreshPageData=$refreshPageData)"
    }
}
