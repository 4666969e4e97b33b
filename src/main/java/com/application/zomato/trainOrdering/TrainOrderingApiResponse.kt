/*
 * Gson model for the train ordering page response: header, snippet results, status string, footer
 * and page id. It extends BaseTrackingData. results and pageId default to null, and
 * TrainOrderingCuratorImpl turns results into list items.
 */
package com.application.zomato.trainOrdering

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class TrainOrderingApiResponse(
    @SerializedName("header_data")
    @Expose
    val header: HeaderData?,
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("status")
    @Expose
    val status: String?,
    @SerializedName("footer_data")
    @Expose
    val footerData: TrainFooterData?,
    @SerializedName("page_id")
    @Expose
    val pageId: String? = null
) : BaseTrackingData()
