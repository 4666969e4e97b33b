package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Tabs of item cards shown in a pager; colorConfig styles the selected and unselected cards.
 */
data class ViewPagerSnippetType2Data(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("tabs") val tabs: List<ViewPagerSnippetType2TabData>? = null,
    @Expose @SerializedName("color_config") val colorConfig: ViewPagerSnippetType2ColorConfigurationData? = null,
) : UniversalRvData, Serializable
