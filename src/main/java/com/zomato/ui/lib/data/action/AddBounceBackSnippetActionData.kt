/*
 * Asks for a snippet to be added next to the snippet with the JSON id, with an optional delay and
 * a success action.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class AddBounceBackSnippetActionData(
    @SerializedName("id")
    @Expose
    val anchorSnippetID: String? = null,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null,
    @SerializedName("delay")
    @Expose
    val delay: Float? = null
) : AddSnippetItemActionData() {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, has no Gson
     * annotations, and starts as false.
     */
    var isActionConsumed: Boolean = false
}
