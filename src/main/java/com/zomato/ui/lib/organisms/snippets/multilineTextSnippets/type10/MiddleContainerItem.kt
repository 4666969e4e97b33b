/*
 * Gson-mapped, Serializable model for one entry in a MiddleContainer's items list, holding a
 * title, tags and an optional bottom separator, each null when its JSON key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * titleData fulfils HasTitleData and is read from the JSON key "title".
 */
data class MiddleContainerItem(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("tags")
    val tags: List<TagData>? = null,
    @Expose
    @SerializedName("bottom_separator")
    val bottomSeparator: SnippetConfigSeparator? = null
) : Serializable, HasTitleData
