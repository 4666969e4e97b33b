package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Radio group of options of which one can be checked.
 */
data class ChooseOneSnippetType1Data(
    @SerializedName("items") @Expose val items: List<ChooseSnippetItemData>? = null
) : BaseSnippetData(), UniversalRvData
