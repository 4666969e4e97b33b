/*
 * Open base for snippet insertion actions, holding snippet ids and snippet items read from JSON.
 * Both AddBounceBackSnippetActionData and AddOrUpdateTabSnippetItemActionData extend it through
 * its no-argument defaults, so both lists start as null there.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

open class AddSnippetItemActionData(
    @SerializedName("snippet_ids")
    @Expose
    val snippetIds: List<String>? = null,

    @SerializedName("items")
    @Expose
    val items: List<SnippetResponseData>? = null
) : Serializable, ActionData
