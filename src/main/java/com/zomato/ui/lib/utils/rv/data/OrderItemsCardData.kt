/*
 * Serializable Gson model that holds only an optional click action read from "click_action", which
 * is null when the key is absent.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class OrderItemsCardData(
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
