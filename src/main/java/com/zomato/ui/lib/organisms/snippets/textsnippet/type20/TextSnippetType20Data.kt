/*
 * Carries the payload of a clickable snippet: a title, a right-side title, a background colour, a
 * row of TextSnippetType19Item columns, and a primary click action plus secondary ones. The action
 * members override members declared by InteractiveBaseSnippetData.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type20

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type19.TextSnippetType19Item

data class TextSnippetType20Data(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("horizontal_items") val horizontalItems: List<TextSnippetType19Item>? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder
