/*
 * Wraps one optional SnippetConfig read from the JSON key snippet_config, serving as the data half
 * of CartSectionConfigData.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import java.io.Serializable

data class CartSectionConfigInnerData (@Expose @SerializedName("snippet_config") val snippetConfig : SnippetConfig? = null
):Serializable
