/*
 * Gson-read footer made of a title, a FooterAction and a SnippetConfig; every field defaults to
 * null, so Footer() builds an empty footer.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

import java.io.Serializable

/**
 * Java serialization throws NotSerializableException if a non-null nested value is not
 * Serializable.
 */
data class Footer(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("action") val action: FooterAction? = null,
    @Expose @SerializedName("snippet_config") val snippetConfig: SnippetConfig? = null
) : Serializable
