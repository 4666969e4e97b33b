/*
 * Open base for snippet-removal actions, giving the snippet ids to remove and an optional Float
 * delay; subclasses add tab or consumption details.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

import java.io.Serializable

open class RemoveSnippetItemActionData(
        @Expose @SerializedName("snippet_ids") val snippetIds: List<String>? = null,
        @Expose @SerializedName("delay") val delay: Float? = null
): Serializable, ActionData
