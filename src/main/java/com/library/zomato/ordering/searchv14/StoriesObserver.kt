/*
 * Handles a stories result on the fragment's lifecycle scope, where a thrown exception is sent to
 * the logger instead of crashing. When a context is present, the result is applied to the
 * adapter's story snippets. After that, the story image matching the fragment's image text data is
 * set to the clicked state.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.lifecycleScope
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal class StoriesObserver(private val fragment: SearchV14Fragment) : Function1<Resource<ZStoriesResponseData>, Unit> {
    override fun invoke(storiesResource: Resource<ZStoriesResponseData>) {
        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, ex ->
            ExceptionLogger.log(ex)
        }) {
            fragment.context?.let {
                // The stories communicator is a lateinit dependency that must be set before stories are handled
                if (com.library.zomato.commonskit.communicator == null) {
                    throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                }
                StoriesHelper.onStoriesResult(
                    WeakReference(it),
                    fragment.adapter,
                    fragment.storySnippets,
                    storiesResource,
                    fragment.imageTextData,
                    "Zomato"
                )
            }
            // This runs even when there is no context, and the id is null if there is no image
            // text data.
            StoriesHelper.updateStoryImageState(fragment.adapter, ProgressiveImageView.Status.CLICKED, fragment.imageTextData?.id, false)
        }
    }
}
