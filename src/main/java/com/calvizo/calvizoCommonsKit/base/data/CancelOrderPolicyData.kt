/*
 * Holds a cancellation-policy snippet with an optional heading and a list of icon-and-title rows.
 * Each field binds to the JSON key in its @SerializedName, and every field defaults to null when
 * absent.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CancelOrderPolicyData(
    @Expose @SerializedName("heading") val heading: TextData? = null,
    @Expose @SerializedName("items") val items: List<Item>? = null,
) : BaseSnippetData(), UniversalRvData {
    /**
     * One policy row; icon and title are both optional, so a row may arrive partly filled.
     */
    data class Item(
        @Expose @SerializedName("icon") val icon: IconData? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    )
}
