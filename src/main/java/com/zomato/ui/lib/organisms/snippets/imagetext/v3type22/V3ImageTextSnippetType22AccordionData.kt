package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Expandable list under the type 22 snippet: a title with a suffix icon that opens or closes the
 * subtitles. isExpanded is view state, flipped on each toggle; a toggle is tracked as a click on this data.
 */
data class V3ImageTextSnippetType22AccordionData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("suffix_icon") val suffixIcon: IconData? = null,
    @Expose @SerializedName("subtitles") val subtitlesList: List<V3ImageTextSnippetType22AccordionItem>? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null
) : BaseTrackingData()

/**
 * One row of the accordion's subtitles.
 */
data class V3ImageTextSnippetType22AccordionItem(
    @Expose @SerializedName("title") val title: TextData? = null
) : Serializable
