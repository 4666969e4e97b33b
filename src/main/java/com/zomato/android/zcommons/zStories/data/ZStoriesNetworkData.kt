/*
 * Wraps one story as its page type string plus a payload object whose class depends on that type.
 * Gson builds it only through ZStoriesDeserialiser, and the constants below are both the JSON key
 * of the type and the values the deserialiser matches.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every Gson read of this class goes through the deserialiser.
 */
@JsonAdapter(ZStoriesDeserialiser::class)
data class ZStoriesNetworkData(
    @SerializedName(STORY_PAGE_TYPE) @Expose val type: String? = null,
    val storyPageData: Any? = null
) : Serializable {
    companion object {
        /**
         * Key of the JSON field that holds the page type string.
         */
        const val STORY_PAGE_TYPE = "story_page_type"
        const val STORY_PAGE_TYPE_1 = "story_page_type_1"
        const val STORY_PAGE_TYPE_2 = "story_page_type_2"
        const val STORY_PAGE_TYPE_3 = "story_page_type_3"
        const val STORY_PAGE_TYPE_4 = "story_page_type_4"
        const val STORY_PAGE_TYPE_5 = "story_page_type_5"
        const val STORY_PAGE_TYPE_6 = "story_page_type_6"
    }
}
