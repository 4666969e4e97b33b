/*
 * Pairs a postback parameter string with a mutable rating that stays null until something assigns
 * it.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class PostOrderReviewActionData(
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,

    // Not serialized; set locally
    var rating: Int? = null
) : ActionData
