/*
 * Gson-mapped list of story items with a current position and category rank.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * As a data class, equals, hashCode and copy cover these three properties, including the list's
 * contents.
 */
data class MenuStoriesItemData(
    @Expose @SerializedName("menu_stories_item_list_data")
    val menuStoriesItemListData: ArrayList<MenuStoryItemData>? = null,
    @Expose @SerializedName("current_index")
    var currentIndex: Int? = null,
    @Expose @SerializedName("category_rank") var categoryRank: Int? = null
) : BaseTrackingData()
