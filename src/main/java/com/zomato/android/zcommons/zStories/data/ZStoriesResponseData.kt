/*
 * Top-level stories response: the story collections plus progress bar colours, an
 * animation-settings flag, a top container and paging fields. The paging fields are has_more,
 * has_previous, a counter for the next call and a post body kept as a raw string.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * The first four properties have no default, so Kotlin callers building this class must pass them
 * explicitly.
 */
data class ZStoriesResponseData(
    @SerializedName("story_collections") @Expose val storyCollections: List<ZStoriesCollectionData>?,
    @SerializedName("progress_bg_color") @Expose val progressBgColor: ColorData?,
    @SerializedName("progress_color") @Expose val progressColor: ColorData?,
    @SerializedName("show_animation_settings") @Expose val shouldShowAnimationSettings: Boolean?,
    @SerializedName("top_container") @Expose val topContainer: ZVibesTopContainer? = null,
    @SerializedName("has_more") @Expose val hasMore: Boolean? = null,
    @SerializedName("has_previous") @Expose val hasPrevious: Boolean? = null,
    @SerializedName("next_api_call_counter") @Expose val nextApiCallCounter: Int? = null,
    @SerializedName("post_body") @Expose val postBodyParams: String? = null
) : Serializable
