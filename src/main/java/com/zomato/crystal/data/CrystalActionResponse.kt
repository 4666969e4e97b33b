/*
 * Gson model for an action response whose items array becomes a list of snippet response entries,
 * null when absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class CrystalActionResponse(

    @SerializedName("items")
    @Expose
    val items: List<SnippetResponseData>? = null
) : Serializable
