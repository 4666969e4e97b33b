/*
 * Pairs an optional navigation header with an optional header snippet, both deserialized by Gson
 * from the keys named in @SerializedName.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

/**
 * Both fields default to null, so HeaderData() builds an empty header.
 */
data class HeaderData(
    @Expose
    @SerializedName("navigation_header_data")
    val navigationHeaderData: NavigationHeaderData? = null,
    @Expose
    @SerializedName("header_snippet")
    val headerSnippet: SnippetResponseData? = null
) : Serializable
