/*
 * Gson model of a listing reply. Snippets can arrive at the top level under results or nested
 * inside the response object, and fetchListing accepts a reply only when at least one of the two
 * lists is present. Tracking fields come from BaseTrackingData.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class GenericListingResponse(
    @SerializedName("header_data") @Expose val headerTitle: HeaderData?,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData?,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>?,
    @SerializedName("response") @Expose val genericListingResponseData: GenericListingResponseModel?,
    @SerializedName("blocker_items") @Expose val blockerItems: List<BlockerItemData>? = null
) : BaseTrackingData()
