package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The bookmark search field; hint is the text shown while it is empty.
 */
data class Searchbar(
    @Expose @SerializedName("hint") val hint: TextData? = null
) : Serializable
