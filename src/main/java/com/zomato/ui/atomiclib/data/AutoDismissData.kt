/*
 * Gson model for an automatic dismissal: a dismiss type string, an optional click action, and a
 * delay read from the time key into timeInSeconds.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * All fields are var, so callers can change them after parsing.
 */
data class AutoDismissData(
    @SerializedName("dismiss_action_type")
    @Expose
    var dismissActionType: String? = null,

    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData? = null,

    @SerializedName("time")
    @Expose
    var timeInSeconds: Int? = null
) : Serializable
