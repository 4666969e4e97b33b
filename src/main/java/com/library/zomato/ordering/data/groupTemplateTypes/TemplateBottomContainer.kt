package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Bottom part of the nutritional template: a title and the tag style of each entry; items are the
 * item's customisation tags, filled in on the client.
 */
class TemplateBottomContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("item_config") val itemConfig: TagData? = null,
    var items: List<String>? = null
) : Serializable
