/*
 * Carries an add-address action: a post body string read from post_body_params, plus a source.
 * Unlike those two, activityRequestCode has no Gson annotations.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class AddAddressActionData(
    @SerializedName("post_body_params")
    @Expose
    val postbackParams: String? = null,

    @SerializedName("source")
    @Expose
    var source: String? = null,

    var activityRequestCode: Int? = null
) : ActionData
