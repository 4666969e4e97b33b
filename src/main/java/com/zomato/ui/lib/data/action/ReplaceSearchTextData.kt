/*
 * Action replacing search text, carrying the new text and a post body. Neither has a default, so
 * Kotlin callers must pass each one, even if it is null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.zomato.ui.atomiclib.data.action.ActionData

data class ReplaceSearchTextData (
    @Expose @SerializedName("text") val text : String?,
    @Expose @SerializedName("post_body") val postBody : String?
) : ActionData {
    override fun toString(): String {
        return "ReplaceSearchTextData(text=$text, postBody=$postBody)"
    }
}
