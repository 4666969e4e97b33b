/*
 * Holds the snippet's top area: a title and a rail item mapped from JSON, plus a list of
 * UniversalRvData kept in items.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

data class InputText4TopContainer(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("rail_item")
    @Expose
    val railItem: SnippetResponseData? = null,
    var items: List<UniversalRvData>? = null
) : Serializable {
    override fun toString(): String {
        return "InputText4TopContainer(" +
                "title=$title, " +
                "railItem=$railItem, " +
                "items=$items" +
                ")"
    }
}
