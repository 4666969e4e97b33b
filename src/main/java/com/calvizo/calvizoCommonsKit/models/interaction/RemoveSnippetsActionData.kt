package com.calvizo.calvizoCommonsKit.models.interaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Removes the snippets with these ids from the list.
 */
class RemoveSnippetsActionData(
    @Expose @SerializedName("ids") val snippetIds: List<String>? = null
) : ActionData, Serializable
