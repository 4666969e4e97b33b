/*
 * RecyclerView item data for an icon-and-text row: an optional left icon, title and first
 * subtitle. Gson maps each from its JSON key, and each is null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.icontext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZIconTextSnippetType1Data(
    @Expose
    @SerializedName("left_icon")
    val leftIcon: IconData? = null,
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData? = null
) : UniversalRvData {
    /**
     * Lists the three fields in the same form that a data class's generated toString would use.
     */
    override fun toString(): String {
        return "ZIconTextSnippetType1Data(leftIcon=$leftIcon, title=$title, subtitle1=$subtitle1)"
    }
}
