/*
 * Groups a title, subtitle, image URL and resource id, each defaulting to an empty string, with an
 * optional next action, snippet data and snippet id.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class SnippetClickHandlerData(
    val title: String? = "",
    val subtitle: String? = "",
    val imageUrl: String? = "",
    val resId: String? = "",
    val nextActionData: ActionItemData? = null,
    val snippetData: UniversalRvData? = null,
    val snippetId: String? = null
)
