package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A rating given on a snippet (value 0 means none yet) with what the rating bar shows around it:
 * a title per star count (titleMap), the feedback tags (tags) and which tag ids belong to each
 * star count (tagMap). type is the bar's kind, e.g. "star".
 */
data class RatingData(
    @SerializedName("value") @Expose var value: Int? = null,
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("title_map") @Expose val titleMap: TitleMap? = null,
    @SerializedName("tag_map") @Expose val tagMap: TagMap? = null,
    @SerializedName("tags") @Expose val tags: List<RatingTagData>? = null
) : Serializable {

    /**
     * Title shown for no rating (ratingTitle0) and for each star count from 1 to 5.
     */
    data class TitleMap(
        @SerializedName("0") @Expose val ratingTitle0: TextData? = null,
        @SerializedName("1") @Expose val ratingTitle1: TextData? = null,
        @SerializedName("2") @Expose val ratingTitle2: TextData? = null,
        @SerializedName("3") @Expose val ratingTitle3: TextData? = null,
        @SerializedName("4") @Expose val ratingTitle4: TextData? = null,
        @SerializedName("5") @Expose val ratingTitle5: TextData? = null
    ) : Serializable

    /**
     * Ids of the tags offered for each star count from 1 to 5.
     */
    data class TagMap(
        @SerializedName("1") @Expose val tag1Map: List<String>? = null,
        @SerializedName("2") @Expose val tag2Map: List<String>? = null,
        @SerializedName("3") @Expose val tag3Map: List<String>? = null,
        @SerializedName("4") @Expose val tag4Map: List<String>? = null,
        @SerializedName("5") @Expose val tag5Map: List<String>? = null
    ) : Serializable
}
