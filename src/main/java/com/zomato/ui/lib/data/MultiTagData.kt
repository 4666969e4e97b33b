/*
 * Gson-mapped list item carrying tags, an icon and an orientation string; every field is nullable
 * and defaults to null.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The JSON key delimiter fills iconData.
 */
data class MultiTagData(
    @Expose @SerializedName("delimiter") val iconData: IconData? = null,
    @Expose @SerializedName("items") val tagDataList: List<TagData>? = null,
    @Expose @SerializedName("orientation") val orientation: String? = null
) : UniversalRvData
