/*
 * Gson-mapped bottom section of the type 9 snippet, holding an optional top separator and an
 * optional button. The view shows its separator and button only when button is non-null.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

data class MultilineTextSnippetDataType9BottomContainerData(
    @Expose @SerializedName("top_separator")
    val topSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("button")
    val button: ButtonData? = null
) : Serializable
