/*
 * Wraps a single nullable snippet type read from the "snippet_type" JSON key, with a toString that
 * prints it.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LayoutConfig(
    @SerializedName("snippet_type") @Expose val snippetType: String? = null
) : Serializable {

    override fun toString(): String {
        return "LayoutConfig(snippetType=$snippetType)"
    }
}
