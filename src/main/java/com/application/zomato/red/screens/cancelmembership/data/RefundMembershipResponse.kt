package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Body of the cancel membership and cancellation status pages. Only a "success" status is shown;
 * null sections are skipped by the page.
 */
class RefundMembershipResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("page_title") val pageTitle: TextData? = null,
    @Expose @SerializedName("cross_button_click_action") val crossButtonClickAction: ActionItemData? = null,
    @Expose @SerializedName("next_page_data") val nextPageData: ActionItemData? = null,
    @Expose @SerializedName("sections") val sectionItems: List<CancelMembershipSection?>? = null
) : BaseTrackingData()
