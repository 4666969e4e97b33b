/*
 * Holds a title with optional left and right icons, an optional click action and an optional
 * snippet config, each mapped from its JSON key by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * title, leftIcon and rightIcon have no defaults, so Kotlin callers must pass them, though each
 * may be null; snippetConfig alone can be reassigned.
 */
class OrderItemBottomSectionData(
    @SerializedName("title")
    @Expose
    val title: TextData?,

    @SerializedName("left_icon")
    @Expose
    val leftIcon: IconData?,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,

    @SerializedName("right_icon")
    @Expose
    val rightIcon: IconData?,

    @SerializedName("snippet_config")
    @Expose
    var snippetConfig: SnippetConfig? = null

) : BaseTrackingData()
