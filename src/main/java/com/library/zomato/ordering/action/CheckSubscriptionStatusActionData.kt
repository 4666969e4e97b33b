/*
 * Gson-mapped ActionData with postback params, a post body, the verify_in float and
 * max_retry_count; the nullable number types keep absent keys as null rather than 0.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class CheckSubscriptionStatusActionData(
    @SerializedName("postback_params") @Expose val postbackParams: String? = null,
    @SerializedName("post_body") @Expose var postBody: String? = null,
    @SerializedName("verify_in") @Expose val triggerVerifyIn: Float? = null,
    @SerializedName("max_retry_count") @Expose val maxRetryCount: Int? = null
) : ActionData
