package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.CalorificValue
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Top part of the nutritional template; items are not in the template JSON, they are the item's
 * calorific values filled in on the client.
 */
class TemplateTopContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("item_config") val itemConfig: TopContainerItemConfig? = null,
    var items: List<CalorificValue>? = null
) : Serializable
