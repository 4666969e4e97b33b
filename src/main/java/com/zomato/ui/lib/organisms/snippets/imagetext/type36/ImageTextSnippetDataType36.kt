/*
 * Describes a type-36 snippet for Gson as two containers: a type-14 snippet on top and a type-38
 * snippet below, with a primary click action and a list of secondary ones. Only those four fields
 * carry serialization annotations. The last three fields are mutable vars with no annotations.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38

data class ImageTextSnippetDataType36(
    @SerializedName("top_container")
    @Expose
    val topContainer: ImageTextSnippetDataType14? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: ImageTextSnippetDataType38? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    var subTitle4Visibility: Int? = null,
    var shouldShowRatingView: Boolean = false,
    var longestTitleText: String? = null,
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2
