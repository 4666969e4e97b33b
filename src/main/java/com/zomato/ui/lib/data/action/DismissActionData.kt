/*
 * Action payload that also carries tracking data, holding a follow-up action under success_action
 * and an integer delay, both null when the JSON leaves them out.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class DismissActionData(
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("delay") val delay: Int? = null
) : BaseTrackingData(), ActionData
