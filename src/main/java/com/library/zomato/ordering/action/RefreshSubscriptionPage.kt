/*
 * Gson-mapped action payload that asks for a subscription page refresh, carrying postback params,
 * a post body and three nullable flags.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Every parameter has a default, so a missing key leaves the deeplink and loader flags true.
 */
data class RefreshSubscriptionPage(
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,

    @SerializedName("post_body")
    @Expose
    var postBody: String? = null,

    @SerializedName("should_add_deeplink_param")
    @Expose
    var shouldAddDeeplinkParams: Boolean? = true,

    @SerializedName("should_show_loader")
    @Expose
    var shouldShowLoader: Boolean? = true,

    @SerializedName("should_dismiss")
    @Expose
    var shouldDismiss: Boolean? = null
) : ActionData
