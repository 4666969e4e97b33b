/*
 * Carries a primary success action (JSON key success_action) and a list of secondary success
 * actions; both fields are private and stay null when their keys are absent.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class OpenAppRatingAction(
    @SerializedName("success_action")
    @Expose
    private val updateSectionAction: ActionItemData? = null,

    @SerializedName("secondary_success_actions")
    @Expose
    private val secondarySuccessActions: ArrayList<ActionItemData>? = null
)
