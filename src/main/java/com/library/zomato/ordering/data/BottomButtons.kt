/*
 * Groups an action button with its action text, both mutable and nullable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Extends BaseTrackingData, so it is built through that class's no-argument constructor.
 */
data class BottomButtons(
    @Expose @SerializedName("action_button") var actionButtonData: ButtonData? = null,
    @Expose @SerializedName("action_text") var actionTextData: ActionTextData? = null
) : BaseTrackingData()
