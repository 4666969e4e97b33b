/*
 * Carries two optional lists of snippet id strings, read from the top_snippets and bottom_snippets
 * keys.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MenuCustomizationSnippetIds(
    @Expose
    @SerializedName("top_snippets")
    val topSnippets: ArrayList<String>? = null,
    @Expose
    @SerializedName("bottom_snippets")
    val bottomSnippets: ArrayList<String>? = null
) : Serializable
