/*
 * Pairs an optional threshold value with the action to run on success; Gson fills both, and either
 * may be null.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

class ThresholdAction(
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("threshold") val threshold: Float? = null
) : Serializable
