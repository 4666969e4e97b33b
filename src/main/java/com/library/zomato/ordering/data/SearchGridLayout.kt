/*
 * Describes a search grid layout that Gson fills from the JSON keys named in SerializedName; every
 * field defaults to null, so any key the payload omits stays null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Serializable, so the whole layout can travel through Java serialization, provided each
 * ItemDetails in items can too.
 */
data class SearchGridLayout(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("item_header") val itemHeader: TextData? = null,
        @Expose @SerializedName("max_width") val maxWidth: Int? = null,
        @Expose @SerializedName("should_open_keyboard_on_launch") val shouldOpenKeyboardOnLaunch: Boolean? = null,
        @Expose @SerializedName("items") val items: List<ItemDetails>? = null) : Serializable
