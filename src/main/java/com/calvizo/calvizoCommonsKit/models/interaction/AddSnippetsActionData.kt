/*
 * Server action data carrying snippets to insert and the id they follow; itemId and snippets are
 * read-only aliases returning the two stored fields.
 */
package com.calvizo.calvizoCommonsKit.models.interaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Inserts snippets into the list right after the snippet whose id is keyToBeAddedAfter.
 */
class AddSnippetsActionData(
    @Expose @SerializedName("key_to_be_added_after") val keyToBeAddedAfter: String? = null,
    @Expose @SerializedName("snippets") val snippetsList: List<UniversalRvData>? = null
) : ActionData, Serializable {

    /**
     * Returns keyToBeAddedAfter as is, null when the key was absent.
     */
    val itemId: String?
        get() = keyToBeAddedAfter

    val snippets: List<UniversalRvData>?
        get() = snippetsList
}
