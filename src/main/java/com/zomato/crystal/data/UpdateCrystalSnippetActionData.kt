/*
 * A crystal action that carries an optional list of snippets from the JSON key items, left null
 * when the key is missing.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

data class UpdateCrystalSnippetActionData(
    @SerializedName("items")
    @Expose
    val items: List<SnippetResponseData>? = null
): CrystalActionData
