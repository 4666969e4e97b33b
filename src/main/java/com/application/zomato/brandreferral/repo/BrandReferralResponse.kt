package com.application.zomato.brandreferral.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Reply of the referral verify and collect calls: the page to show, an action to run, or both.
 */
data class BrandReferralResponse(
    @SerializedName("page_content") @Expose val pageContentData: BrandReferralPageContentData? = null,
    @SerializedName("page_action") @Expose val pageActionData: ActionItemData? = null
) : Serializable
