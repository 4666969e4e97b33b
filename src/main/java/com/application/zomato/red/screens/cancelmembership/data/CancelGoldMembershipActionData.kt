/*
 * A Gson payload holding a refund amount. The field is private, so no code outside the class can
 * read it directly.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancelGoldMembershipActionData(@Expose @SerializedName("refund_amount") private val refundAmount: Float? = null)
