/*
 * Action data for opening a deeplink url. It carries optional postback and POST-body strings from
 * JSON, plus a request code and a transition style that have no serialized names.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class DeeplinkActionData(
    @Expose @SerializedName("url") val url: String?,
    @Expose @SerializedName("postback_params") var postbackParams: String?,
    @Expose @SerializedName("post_body") val postBodyParams: String?,
    var requestCode: Int?,
    var transitionStyle: Int? = null
) : ActionData {

    /**
     * TRANSITION_STYLE is a string key, while the two Int constants are values that
     * transitionStyle can take.
     */
    companion object {
        const val TRANSITION_STYLE = "transition_style"
        const val TRANSITION_STYLE_DEFAULT = 0
        const val TRANSITION_STYLE_VERTICAL = 1
    }
}
