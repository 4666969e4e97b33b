/*
 * Gson-mapped text for the story bottom header. It keeps one title for each pairing of expanded or
 * collapsed state with single or multiple items.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Choosing among the four titles is left to the caller, and any title can be null. Tracking fields
 * come from BaseTrackingData.
 */
data class MenuStoriesBottomHeaderData(
    @Expose @SerializedName("expanded_state_single_item_title")
    val expandedStateSingleItemTitle: TextData? = null,
    @Expose @SerializedName("expanded_state_multiple_item_title")
    val expandedStateMultipleItemTitle: TextData? = null,
    @Expose @SerializedName("collapsed_state_single_item_title")
    val collapsedStateSingleItemTitle: TextData? = null,
    @Expose @SerializedName("collapsed_state_multiple_item_title")
    val collapsedStateMultipleItemTitle: TextData? = null
) : BaseTrackingData()
