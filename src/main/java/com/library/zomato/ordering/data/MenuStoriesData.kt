/*
 * Gson-mapped list of stories with a current position and category rank.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * currentIndex is a nullable Int that can change, and nothing here keeps it within the list's
 * range.
 */
class MenuStoriesData(
    @Expose @SerializedName("menu_stories_list_data")
    val menuStoriesListData: ArrayList<MenuStoryData>? = null,
    @Expose @SerializedName("current_index")
    var currentIndex: Int? = null,
    @Expose @SerializedName("category_rank") var categoryRank: Int? = null
) : BaseTrackingData()
