/*
 * Serializable bundle describing a sequence of stories that rides on a parent story, with its
 * progress colors, starting index and display options.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoriesNetworkData
import com.zomato.android.zcommons.zStories.data.ZVibesTopContainer
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import java.io.Serializable

/**
 * Java serialization needs the runtime value of every non-null field to be serializable.
 * shouldShowAnimationSettings has no default, so each caller must pass it, even as null, and
 * activeIndex defaults to 0, the first story.
 */
data class ZStoryTypePiggybackData(
    val parentStoryId: String, // to identify parent's story
    val stories: List<ZStoriesNetworkData>?,
    val disableAutoDismiss: Boolean = false,
    val progressBgColor: ColorData? = null,
    val progressColor: ColorData? = null,
    val activeIndex: Int? = 0,
    val trackingDataProvider: ClickTrackable? = null,
    val shouldShowAnimationSettings: Boolean?,
    val topContainer: ZVibesTopContainer? = null,
    val shouldUseCommonStory: Boolean? = null
): Serializable
