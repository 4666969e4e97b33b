/*
 * Wraps one postback parameter string read from the JSON key params, not postback_params, and
 * defaults to null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class PostBackParamsActionData(
    @SerializedName("params")
    @Expose
    val postbackParams: String? = null
) : ActionData
