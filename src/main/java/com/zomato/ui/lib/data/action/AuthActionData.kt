package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Asks the user to log in first; successAction runs once they are. ignorePostLoginLambda is set
 * in code when the screen runs the success action itself.
 */
class AuthActionData(
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null
) : ActionData {
    var ignorePostLoginLambda: Boolean = false
}
