/*
 * Response model with a status string, a message and a click action read from "click_action". Its
 * tracking fields come from BaseTrackingData.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class CancelMembershipRespone(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("click_action") val actionData: ActionItemData?
) : BaseTrackingData()
