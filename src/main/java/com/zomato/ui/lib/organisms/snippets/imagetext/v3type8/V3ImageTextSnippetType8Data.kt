/*
 * Holds the parsed payload for one v3 type 8 image-text snippet: a list of row items, one shared
 * center image, a background color and click actions. Gson fills each field from its named JSON
 * key, and V3ImageTextSnippetType8View.setData reads items and centerImage to build the rows.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Every field defaults to null, so a payload missing any key still parses; bgColor is a var, so it
 * can be reassigned after parsing.
 */
data class V3ImageTextSnippetType8Data(
    @SerializedName("items")
    @Expose
    val items: List<V3ImageTextSnippetType8ItemData>? = null,
    @SerializedName("center_image")
    @Expose
    val centerImage: ImageData? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder
