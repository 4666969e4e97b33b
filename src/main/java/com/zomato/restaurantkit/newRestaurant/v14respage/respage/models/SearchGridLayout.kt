/*
 * Gson-mapped settings for a searchable grid of ItemDetails entries, with its heading texts, a
 * width cap and a flag for opening the keyboard at launch.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Every field defaults to null, so any key absent from the JSON stays null and readers must handle
 * that case.
 */
data class SearchGridLayout(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("item_header")
        @Expose
        val itemHeader: TextData? = null,

        @SerializedName("max_width")
        @Expose
        val maxWidth: Int? = null,

        @SerializedName("should_open_keyboard_on_launch")
        @Expose
        val shouldOpenKeyboardOnLaunch: Boolean? = null,

        @SerializedName("items")
        @Expose
        val items: List<ItemDetails>? = null
) : Serializable
