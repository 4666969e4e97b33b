/*
 * Serializable, Gson-mapped data with a title, subtitle, a list of rating snippets and an image,
 * every field optional.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * The property image is read from the JSON key left_image, so renaming the property leaves the
 * wire format unchanged but editing the annotation does not.
 */
data class CartResInfoData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("rating_snippets")
    @Expose
    val ratingSnippets: List<RatingSnippetItemData>? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,

    @SerializedName("left_image")
    @Expose
    val image: ImageData? = null
) : Serializable
