/*
 * Applies a stories response to the fragment's adapter through StoriesHelper, then marks the
 * current story's image state without a diff.
 */
package com.zomato.dining.search.view

import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import java.lang.ref.WeakReference

internal suspend fun loadStories(fragment: DiningSearchV14Fragment, response: Resource<ZStoriesResponseData>) {
    // Without an attached context the result step is skipped, but the image state update below
    // still runs.
    fragment.context?.let { context ->
        StoriesHelper.onStoriesResult(
            context = WeakReference(context),
            adapter = fragment.universalAdapter,
            currentStoryData = fragment.storyItems as? MutableList<StorySnippet>,
            it = response,
            storyLoadingProvider = fragment.storyData,
            source = "DiningSdk",
        )
    }

    // The state is set to CLICKED for the id taken from storyData, which may be null.
    StoriesHelper.updateStoryImageState(
        adapter = fragment.universalAdapter,
        status = ProgressiveImageView.Status.CLICKED,
        id = fragment.storyData?.id,
        performDiff = false,
    )
}
