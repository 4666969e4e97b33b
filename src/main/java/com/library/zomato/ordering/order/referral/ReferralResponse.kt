package com.library.zomato.ordering.order.referral

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the REFERRAL request (RequestWrapper): only the referral object is read, and it is handed
 * on as a Serializable, so it is kept as a plain map of its JSON fields.
 */
class ReferralResponse : Serializable {
    @Expose
    @SerializedName("referral")
    val referral: HashMap<String, Any?>? = null
}
