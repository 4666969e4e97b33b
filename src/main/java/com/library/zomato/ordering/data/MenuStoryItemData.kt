/*
 * Carries a story's index, bottom header and row list under the same JSON keys as MenuStoryData,
 * without its title, media or duration.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * As a data class, equality compares only these three constructor properties.
 */
data class MenuStoryItemData(
    @SerializedName("index")
    @Expose
    val index: Int? = null,
    @SerializedName("bottom_header_data")
    @Expose
    var bottomHeaderData: MenuStoriesBottomHeaderData? = null,
    @SerializedName("item_list_data")
    @Expose
    var itemListData: ArrayList<UniversalRvData?>? = null
) : BaseTrackingData()
