package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * How a menu shows its categories: as snippets of the configured layout instead of plain rows.
 */
data class MenuCategoryDisplayConfigData(
    @Expose @SerializedName("snippet_config") val snippetConfig: SnippetResponseData? = null
) : Serializable
