/*
 * Serializable Gson model whose search_bar.hint holds a search bar hint. Both levels are nullable
 * and default to null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.searchBar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchConfigData(
    @SerializedName("search_bar")
    @Expose
    val searchBar: Search? = null
) : Serializable {
    data class Search(
        @SerializedName("hint")
        @Expose
        val hint: String? = null
    ) : Serializable
}
