/*
 * Holds a search bar's layout variant from the snippet_type key and is Java-serializable.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchBarLayoutConfig(
    @Expose @SerializedName("snippet_type") val type: String?
) : Serializable {
    companion object {
        /**
         * One value that type may carry.
         */
        const val TYPE_SEARCH_BAR_FULL_LENGTH: String = "search_bar_type_full_length"
    }
}
