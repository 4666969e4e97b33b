package com.zomato.dining.search.view

import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import java.lang.ref.WeakReference

internal suspend fun loadStories(fragment: DiningSearchV14Fragment, response: Resource<ZStoriesResponseData>) {
    // Stories load only while the fragment has a context; a detached fragment skips loading.
    fragment.context?.let { context ->
        StoriesHelper.loadStories(
            contextWeakReference = WeakReference(context),
            universalAdapter = fragment.universalAdapter,
            cachedRow = fragment.storyItems as? MutableList<UniversalRvData>,
            response = response,
            cachedStoryData = fragment.storyData,
            trackingEventFrom = "DiningSdk",
        )
    }

    // Runs even when the context was null, replaying a click on the cached story id without
    // stopping stories.
    StoriesHelper.handleTapOnStories(
        universalAdapter = fragment.universalAdapter,
        status = ProgressiveImageView.Status.CLICKED,
        storyId = fragment.storyData?.id,
        stopStories = false,
    )
}
