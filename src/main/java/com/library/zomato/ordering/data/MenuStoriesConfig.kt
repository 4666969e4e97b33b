/*
 * Gson-mapped story settings pairing a current id with bottom header text.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Both fields are var and nullable, so either can be replaced after parsing.
 */
data class MenuStoriesConfig(
    @Expose @SerializedName("current_id")
    var currentId: String? = null,
    @Expose @SerializedName("bottom_header_data")
    var bottomHeaderData: MenuStoriesBottomHeaderData? = null
) : BaseTrackingData()
