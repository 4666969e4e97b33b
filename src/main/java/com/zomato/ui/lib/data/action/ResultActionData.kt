/*
 * Pair of optional follow-up actions, one under "positive_action" and one under "negative_action";
 * unlike the ActionData classes here, it implements only Serializable.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

data class ResultActionData (
    @Expose @SerializedName("positive_action") val positiveAction : ActionItemData? = null,
    @Expose @SerializedName("negative_action") val negativeAction : ActionItemData? = null
) : Serializable
