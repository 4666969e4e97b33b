/*
 * Holds a rating item's title, subtitle and "star_icon_visibility" flag. The flag is nullable, so
 * callers must treat null apart from false.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TextRatingItemData(

    @Expose
    @SerializedName("title")
    var title: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,

    @Expose
    @SerializedName("star_icon_visibility")
    var showStarDrawable: Boolean? = false

) : Serializable
