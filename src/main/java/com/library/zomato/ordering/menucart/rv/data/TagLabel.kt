/*
 * Maps a tag's slug, text and append flag from JSON and can be serialised with the item data that
 * carries it.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The append flag defaults to false but stays nullable, so an explicit JSON null still leaves it
 * null.
 */
data class TagLabel(
    @SerializedName("slug")
    @Expose
    val slug: String? = null,
    @SerializedName("text")
    @Expose
    val text: String? = null,
    @SerializedName("should_append_text_with_slug_image")
    @Expose
    val shouldAppendTextWithSlugImage: Boolean? = false
) : Serializable
