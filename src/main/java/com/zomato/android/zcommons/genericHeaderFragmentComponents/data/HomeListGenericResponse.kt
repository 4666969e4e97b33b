/*
 * Models one page of a generic list response as Gson parses it. It has an optional header snippet
 * and footer snippet around a list of result snippets, plus a bottom button, a bottom container
 * and page settings. Every field is optional. hasMore defaults to false, so a response without
 * has_more reads as having no more items.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class HomeListGenericResponse(
    @SerializedName("has_more") @Expose val hasMore: Boolean = false,
    @SerializedName("header") @Expose val header: SnippetResponseData? = null,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>? = null,
    @SerializedName("footer") @Expose val footer: SnippetResponseData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomButtonContainer? = null,
    @SerializedName("page_config") @Expose val pageConfig: HomeListGenericResponseConfig? = null
) : BaseTrackingData()
