/*
 * Pairs one title TextData with a Float read from bottom_padding; either stays null when its key
 * is missing.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TextDataWithPadding(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("bottom_padding") val bottomPadding: Float? = null
) : Serializable
