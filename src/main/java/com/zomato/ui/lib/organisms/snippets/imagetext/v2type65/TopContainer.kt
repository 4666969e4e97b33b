/*
 * Describes the top section of the snippet: a title plus a list of rating snippets, both optional.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * titleData overrides HasTitleData as a var, so code holding this as HasTitleData can replace the
 * title.
 */
data class TopContainer(
    @SerializedName("title") @Expose
    override var titleData: TextData? = null,
    @SerializedName("rating_snippets") @Expose
    val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
) : Serializable, HasTitleData
