package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A text field of the collection page.
 */
data class NextPageBookmarkInputTextItem(
    @Expose @SerializedName("text_input_field") val textInputField: TextInputField? = null
) : NextPageBookmarkCollectionItemAdapter, Serializable
