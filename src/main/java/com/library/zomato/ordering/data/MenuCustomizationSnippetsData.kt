/*
 * Uses the same two keys as MenuCustomizationSnippetIds, but parses each entry as a full
 * SnippetResponseData. A missing key leaves that list null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

class MenuCustomizationSnippetsData(
    @Expose
    @SerializedName("top_snippets")
    val topSnippets: ArrayList<SnippetResponseData>? = null,
    @Expose
    @SerializedName("bottom_snippets")
    val bottomSnippets: ArrayList<SnippetResponseData>? = null
) : Serializable
