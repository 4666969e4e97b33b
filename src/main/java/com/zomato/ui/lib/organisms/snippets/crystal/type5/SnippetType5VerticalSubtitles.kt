/*
 * Groups the vertical subtitle rows of a type-5 snippet: a list of type-1 snippet items, plus
 * separate button snippets for the expanded and collapsed states.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

/**
 * Each field may be null. Unlike CrystalSnippetDataType5, this is not a data class, so Kotlin
 * generates no copy or componentN functions for it.
 */
class SnippetType5VerticalSubtitles(
    @SerializedName("collapsed_state_count") @Expose val collapsedStateCount: Int? = null,
    @SerializedName("expanded_state_button") @Expose val expandedStateButton: CrystalSnippetDataType1? = null,
    @SerializedName("collapsed_state_button") @Expose val collapsedStateButton: CrystalSnippetDataType1? = null,
    @SerializedName("items") @Expose val items: ArrayList<CrystalSnippetDataType1>? = null
) : BaseSnippetData(), UniversalRvData, Marker2
