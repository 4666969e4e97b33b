/*
 * Top-level model of a type-2 order history snippet. It holds a top container, a list of item rows
 * and the bottom container, plus a main click action and a list of secondary click actions.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * clickAction and secondaryClickActions override members of the supertypes. Every field defaults
 * to null, so a missing JSON key leaves that field unset.
 */
data class OrderHistorySnippetType2Data(
    @Expose
    @SerializedName("top_container")
    val topContainer: OrderHistorySnippetType2TopContainer? = null,
    @Expose
    @SerializedName("items")
    val items: List<OrderHistorySnippetType2Item>? = null,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: OrderHistorySnippetType2BottomContainer? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData
