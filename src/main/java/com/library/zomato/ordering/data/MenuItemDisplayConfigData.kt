/*
 * Pairs an optional item card type string with optional snippet settings, both read by Gson from
 * card_type and snippet_config.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class MenuItemDisplayConfigData(
    @SerializedName("card_type")
    @Expose
    val itemCardType: String? = null,

    @SerializedName("snippet_config")
    @Expose
    val snippetConfig: SnippetResponseData? = null
): Serializable
