package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A tag question of the review page; missing limits are given defaults by its users.
 */
data class TagQuestionItemData(
    @SerializedName("question_type") @Expose val questionType: String? = null,
    @SerializedName("question") @Expose val question: String? = null,
    @SerializedName("search_placeholder") @Expose val searchPlaceholder: String? = null,
    @SerializedName("tag_search_api") @Expose val tagSearchApi: String? = null,
    @SerializedName("max_lines") @Expose val maxLines: Int? = null,
    @SerializedName("max_selected_tag_count") @Expose val maxSelectedTagCount: Int? = null,
    @SerializedName("min_character_for_search") @Expose val minCharacterForSearch: Int? = null,
    @SerializedName("max_tag_length") @Expose val maxTagLength: Int? = null
) : ReviewModel
