/*
 * Model for the type-77 snippet: a title, an image, a click action, secondary click actions and a
 * span layout config, which V2ImageTextSnippetType77View.setData binds and passes back on click.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type77

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Only title, image and clickAction carry Gson keys. clickAction, secondaryClickActions and
 * spanLayoutConfig have no defaults, so direct constructor calls must pass them. As a data class,
 * equals, hashCode and copy cover all five fields.
 */
data class V2ImageTextSnippetDataType77(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("image")
        @Expose
        val image: ImageData? = null,

        @SerializedName("click_action")
        @Expose
        override val clickAction: ActionItemData?,

        override val secondaryClickActions: List<ActionItemData>?,

        override var spanLayoutConfig: SpanLayoutConfig?
    ) : InteractiveBaseSnippetData(),UniversalRvData, Marker2, SpanLayoutProvider
