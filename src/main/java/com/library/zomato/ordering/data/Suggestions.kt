package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.util.ArrayList
import java.io.Serializable

/**
 * One block of menu search suggestions: its title and the ids of the menu items it lists.
 */
data class Suggestions(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("item_ids") val itemsIds: ArrayList<String>? = null
) : Serializable
