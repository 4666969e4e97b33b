/*
 * A Gson model of a booking-flow response carrying status, message, postback params, result and
 * additional snippet lists, header data, bottom buttons, a bottom container and page config.
 * BottomContainerData is used both for the bottom_button_data list and for the single
 * bottom_container object.
 */
package com.zomato.dining.trBookingFlowV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every constructor field is nullable with a null default, so a key missing from the JSON leaves
 * the matching property null; postBackParams is kept as a raw string.
 */
data class TrBookingResponse(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("postback_params")
    val postBackParams: String? = null,
    @Expose
    @SerializedName("results")
    val items: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("additional_snippets")
    val additionalSnippets: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("should_deselect_additional_first_snippet")
    val shouldDeselectAdditionalFirstSnippet : Boolean? = null,
    @Expose
    @SerializedName("bottom_button_data")
    val bottomButtonDataList : List<BottomContainerData>? = null,
    @Expose
    @SerializedName("header_data")
    val headerData : TrHeaderData? = null,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainerData : BottomContainerData? = null,
    @Expose
    @SerializedName("page_config")
    val pageConfig : PageUIConfig? = null
) : BaseTrackingData()
