/*
 * JSON payload carrying a reason id and a refund id as strings, both defaulting to null.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoldCancelFeedbackActionData(@Expose @SerializedName("reason_id") val reasonId: String? = null,
                                   @Expose @SerializedName("refund_id") val refundId: String? = null)
