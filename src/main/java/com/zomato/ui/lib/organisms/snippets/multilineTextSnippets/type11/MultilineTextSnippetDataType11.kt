/*
 * Model for a type-11 multi-line text snippet, filled from JSON by Gson through the
 * @SerializedName keys: an optional header (TopContainerData), a list of rows reused from the
 * type-7 snippet, a border colour, a click action and a background colour. Its interfaces let it
 * sit in the shared RecyclerView pipeline, where MultilineTextSnippetDataType11ViewRenderer
 * matches items by this class.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MiddleContainerItemData

data class MultilineTextSnippetDataType11(
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("items") val items: List<MiddleContainerItemData>? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    var maxHeight: Int? = null
) : BaseSnippetData(), UniversalRvData, RvHelperMarker, BackgroundColorHolder
