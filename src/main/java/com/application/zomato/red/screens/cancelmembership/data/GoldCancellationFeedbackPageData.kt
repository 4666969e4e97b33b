/*
 * Model passed to RefundGoldFeedbackActivity under "init_model", holding a page title, a
 * close-button action and page items. It must stay Serializable, because the activity reads it
 * with getSerializableExtra.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

class GoldCancellationFeedbackPageData(
    @Expose @SerializedName("page_title") val pageTitle : String? = null,
    @Expose @SerializedName("cross_click_action") val crossButtonClickAction: ActionItemData? = null,
    @Expose @SerializedName("page_items") val sectionItems : List<SubmitGoldCancellationFeedbackItems>? = null
) : Serializable
