/*
 * Couples a type string with an action item, both nullable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class SuccessActionData(
    @SerializedName(value = "type", alternate = ["action_type"])
    @Expose
    val type: String? = null,

    @SerializedName("action")
    @Expose
    val data: ActionItemData? = null
) : Serializable {
    companion object
    {
        const val TYPE_DEFAULT = "default"
        const val TYPE_THRESHOLD_SAVINGS = "threshold_savings"
    }
}
