/*
 * Parsed shape of the referral page's bottom area: animation and clipping flags, a button group,
 * snippet items and a footer label.
 */
package com.application.zomato.brandreferral.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

/**
 * Every parameter has a default, so a missing flag key stays false, while an explicit JSON null
 * leaves it null.
 */
data class BrandReferralBottomContainerData(
    @SerializedName("should_animate_on_load") @Expose val shouldAnimateViewOnLoad: Boolean? = false,
    @SerializedName("should_clip_top") @Expose val shouldClipTop: Boolean? = false,
    @SerializedName("buttons") @Expose val buttons: BrandReferralBottomContainerButtonData? = null,
    @SerializedName("items") @Expose val items: ArrayList<SnippetResponseData>? = null,
    @SerializedName("footer_label") @Expose val footerLabel: TextData? = null,
) : Serializable
