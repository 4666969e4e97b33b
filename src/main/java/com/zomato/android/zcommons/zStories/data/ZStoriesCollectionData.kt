/*
 * Holds one story collection as read by Gson: its id, an active index, the list of stories, a top
 * container and flags for auto-dismiss and common-story use. Each element of stories is parsed
 * through the custom adapter declared on its type.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ZStoriesCollectionData(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("active_index") @Expose val activeIndex: Int? = 0,
    @SerializedName("stories") @Expose val stories: List<ZStoriesNetworkData>? = null,
    @SerializedName("top_container") @Expose val topContainer: ZVibesTopContainer? = null,
    @SerializedName("disable_auto_dismiss") @Expose val disableAutoDismiss: Boolean? = null,
    @SerializedName("should_use_common_stories") @Expose val shouldUseCommonStory: Boolean? = null,
    val currentIndex: Int? = INITIAL_INDEX
) : BaseTrackingData() {

    companion object {
        /**
         * Starting position, used as the default value of currentIndex.
         */
        const val INITIAL_INDEX = 0
    }
}
