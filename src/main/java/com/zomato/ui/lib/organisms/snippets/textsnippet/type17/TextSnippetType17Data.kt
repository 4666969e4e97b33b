/*
 * Gson-mapped model for the tile-row snippet. The "buttons" array becomes one tile for each entry,
 * and should_stretch_layout switches the row to equal-width tiles with tighter side margins.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type17

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TextSnippetType17Data(
    @SerializedName("buttons") @Expose val itemsList: List<TextSnippetType17Item>? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("should_stretch_layout") @Expose val shouldStretchLayout: Boolean? = null,
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder
