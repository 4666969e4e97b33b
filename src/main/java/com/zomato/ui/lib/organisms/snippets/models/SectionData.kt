/*
 * Pairs one snippet, under the JSON key "item", with the share of width its section takes.
 * Implementing UniversalRvData lets it sit directly in recycler item lists.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

data class SectionData(
        @SerializedName("section_width_ratio")
        @Expose
        var sectionWidthRatio: Float? = null,
        @SerializedName("item")
        @Expose
        val snippetResponseData: SnippetResponseData? = null
) : Serializable, UniversalRvData
