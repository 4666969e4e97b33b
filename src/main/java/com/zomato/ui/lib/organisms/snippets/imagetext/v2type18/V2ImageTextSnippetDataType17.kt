package com.zomato.ui.lib.organisms.snippets.imagetext.v2type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ListItemMarker

/**
 * Story bubble: a progressive image whose loading state tracks the story being opened, and
 * the click that opens the story with this id.
 */
data class V2ImageTextSnippetDataType17(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("image") val progressiveImageData: ProgressiveImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Identifiable, ListItemMarker
