/*
 * Pairs a snippet id with a list of StateStatus entries, and each stays null when its key is
 * missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InteractiveSnippetStateData(
    @Expose
    @SerializedName("snippet_id")
    val snippetId: String? = null,
    @Expose
    @SerializedName("state_status")
    val stateStatus: ArrayList<StateStatus>? = null,
) : Serializable
