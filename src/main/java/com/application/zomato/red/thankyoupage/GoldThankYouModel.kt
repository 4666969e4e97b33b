package com.application.zomato.red.thankyoupage

import com.application.zomato.red.data.ActionButton
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Content of the gold thank-you page shown after a purchase; the page tracks itself through the
 * BaseTrackingData fields. Every field is optional.
 */
class GoldThankYouModel(
    @SerializedName("banner_image")
    @Expose
    val bannerImageUrl: String? = null,
    @SerializedName("profile_image")
    @Expose
    val profileImageUrl: String? = null,
    @SerializedName("greeting_text")
    @Expose
    val greetingText: String? = null,
    @SerializedName("greeting_sub_text")
    @Expose
    val greetingSubText: String? = null,
    @SerializedName("plan_text")
    @Expose
    val planText: String? = null,
    @SerializedName("validity_text")
    @Expose
    val validityText: String? = null,
    @SerializedName("footer_text")
    @Expose
    val footerText: String? = null,
    @SerializedName("action_button")
    @Expose
    val actionButton: ActionButton? = null,
    @SerializedName("action_button_2")
    @Expose
    val actionButton2: ActionButton? = null,
    // Key made from the field name, a guess (the page's cross tap opens it).
    @SerializedName("cross_click_deep_link")
    @Expose
    val crossClickDeepLink: String? = null
) : BaseTrackingData()
