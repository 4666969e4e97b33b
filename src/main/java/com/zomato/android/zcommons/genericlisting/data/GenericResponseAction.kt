/*
 * Reply of the delete call: an optional action for the screen to run and a status string.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class GenericResponseAction(
    @SerializedName("response_action") @Expose val responseAction: ActionItemData?,
    @SerializedName("status") @Expose val status: String?,
) {
    /**
     * The printed label for responseAction is actionData, so logs show it under that name.
     */
    override fun toString(): String {
        return "GenericResponseAction(actionData=$responseAction, status=$status)"
    }
}
