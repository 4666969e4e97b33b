package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Collapsing header of type 5: what it shows expanded (with the share button in its bottom
 * container) and what it shows once collapsed.
 */
data class HeaderSnippetDataType5(
    @Expose @SerializedName("expanded_snippet") val expandedSnippetData: ExpandedSnippetData? = null,
    @Expose @SerializedName("collapsed_snippet") val collapsedSnippetData: CollapsedSnippetData? = null
) : BaseTrackingData(), UniversalRvData
