/*
 * Pairs an optional rail header with an optional list of rail items read from the items key. It
 * marks the whole as a UniversalRvData row for list adapters.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class InfoRailSnippetDataType1(
    @Expose @SerializedName("header_data") val headerData: InfoRailHeaderData? = null,
    @Expose @SerializedName("items") val railImages: List<RailItemsData>? = null
): Serializable, UniversalRvData
