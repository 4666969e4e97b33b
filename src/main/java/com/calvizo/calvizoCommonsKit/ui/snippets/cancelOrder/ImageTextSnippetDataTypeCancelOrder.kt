/*
 * Holds the data for the cancel-order radio snippet, read from JSON through Gson's @Expose and
 * @SerializedName annotations. CancelOrderRadioGroupView turns each productList entry into one
 * radio option labelled with that entry's text, and applies isChecked to every option.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

class ImageTextSnippetDataTypeCancelOrder(
    @Expose @SerializedName("productList") val productList: List<TextData>? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("isChecked") val isChecked: Boolean? = null,
    @Expose @SerializedName("index") val index: Int? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, SpanLayoutProvider
