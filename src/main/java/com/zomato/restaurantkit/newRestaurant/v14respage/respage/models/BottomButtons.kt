/*
 * Pairs an optional action button with optional action text, both read from JSON by Gson, and
 * inherits its tracking fields from BaseTrackingData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class BottomButtons(
        @Expose @SerializedName("action_button") var actionButtonData: ButtonData? = null,
        @Expose @SerializedName("action_text") var actionTextData: ActionTextData? = null
) : BaseTrackingData() {
    /**
     * Lists only the two constructor properties, so nothing inherited from BaseTrackingData
     * appears in the output.
     */
    override fun toString(): String = "BottomButtons(actionButtonData=$actionButtonData, actionTextData=$actionTextData)"
}
