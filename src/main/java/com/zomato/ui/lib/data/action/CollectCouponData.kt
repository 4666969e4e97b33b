/*
 * Coupon-collection action carrying postback_params as one raw string, null by default.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class CollectCouponData(
    @SerializedName("postback_params") @Expose val postbackParams: String?= null
) : ActionData
