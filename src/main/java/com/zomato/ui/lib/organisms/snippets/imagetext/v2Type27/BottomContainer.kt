/*
 * Models a bottom section with a title, subtitle and a list of rating snippets, all read from
 * JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * Title and subtitle override RadiusConfigHolder members, so shared code can read them through
 * that interface.
 */
data class BottomContainer(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("rating_snippets") @Expose val ratingData: List<RatingSnippetItemData>? = null
) : Serializable, RadiusConfigHolder
