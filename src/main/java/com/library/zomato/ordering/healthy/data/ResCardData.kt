/*
 * Gson model for a restaurant card, with every field optional and defaulting to null; it is
 * Serializable so it can be passed through Java serialization.
 */
package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * Title, rating and ratingSnippetData are var, so they can be replaced after parsing, while the
 * other fields stay fixed once built. The JSON key trailing_tag fills bottomTrailingTag.
 */
data class ResCardData(
        @SerializedName("id") @Expose val id: Int? = null,
        @SerializedName("title") @Expose var title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("rating") @Expose var rating: TagData? = null,
        @SerializedName("rating_snippets") @Expose var ratingSnippetData: List<RatingSnippetItemData>? = null,
        @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
        @SerializedName("trailing_tag") @Expose val bottomTrailingTag: TagData? = null
) : Serializable
