/*
 * Gson-mapped model for the bottom block of a type 15 image-text snippet, read from the JSON keys
 * title, subtitle, rating_snippets and top_separator.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * Every field is nullable with a null default, so a missing key leaves that part empty; the two
 * overridden text fields satisfy RadiusConfigHolder.
 */
data class V3ImageTextSnippetDataType15BottomContainer(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("rating_snippets") val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("top_separator") val bottomTopSeparator: SnippetConfigSeparator? = null
) : Serializable, RadiusConfigHolder
