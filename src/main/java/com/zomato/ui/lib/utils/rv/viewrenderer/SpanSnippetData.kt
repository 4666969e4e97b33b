package com.zomato.ui.lib.utils.rv.viewrenderer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The row SpanSnippetVR renders on the generic listing page: a text row whose title spans the list's full width (a guess from the name).
 * Worked out: no other data class fit the renderer. Guess: the fields (title, subtitle,
 * click action), keys in the snake_case style of the snippet data beside it.
 */
data class SpanSnippetData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
) : UniversalRvData
