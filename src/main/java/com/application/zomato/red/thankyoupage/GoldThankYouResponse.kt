package com.application.zomato.red.thankyoupage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the thank-you page request; a missing model is treated as a failure by the callback.
 */
class GoldThankYouResponse(
    @SerializedName("thank_you_page")
    @Expose
    val model: GoldThankYouModel? = null
) : Serializable
