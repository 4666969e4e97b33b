/*
 * Action data with two optional strings that Gson reads from the JSON keys service_type and
 * postback_params; either one is null when its key is absent.
 */
package com.library.zomato.ordering.newpromos.view.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenPromoPageData(
    @Expose
    @SerializedName("service_type")
    val serviceType: String? = null,
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null
) : ActionData
