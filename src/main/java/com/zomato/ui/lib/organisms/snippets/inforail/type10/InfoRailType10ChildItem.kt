/*
 * Describes one entry's content as Gson reads it: a fractional visible-card count, a title and a
 * list of type 3 rail items.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData

import java.io.Serializable

data class InfoRailType10ChildItem(
    @Expose @SerializedName("visible_cards") val visibleCards: Float?,
    @Expose @SerializedName("title") val titleData: TextData?,
    @Expose @SerializedName("items") val items: List<InfoRailType3>?,
    var data:InfoRailType3RendererData? // not exposed for json
) : Serializable
