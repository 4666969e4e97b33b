/*
 * Turns each emitted stories load state into a story-thumbnail state in the fragment's list and,
 * on success, opens the stories screen. Each emission starts a coroutine in the fragment's
 * lifecycleScope, with exceptions sent to ExceptionLogger. The coroutine branches on status and
 * updates the adapter item whose id matches fragment.storyData. On success it also builds a
 * one-item piggyback wrapper from the first story collection and the story's click action.
 * fragment.storyData, which is read on every emission, decides both the state that is restored and
 * the request payload.
 */
package com.zomato.dining.resPageV2

import androidx.lifecycle.lifecycleScope
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ResPageV2StoriesObserver(private val fragment: ResPageV2Fragment) : (Resource<ZStoriesResponseData>?) -> Unit {
    override fun invoke(it: Resource<ZStoriesResponseData>?) {
        // Any exception thrown inside the launched block goes to this handler and is logged there
        // instead of reaching the default handler.
        val handler = CoroutineExceptionHandler { _, ex -> ExceptionLogger.logException(ex) }
        // lifecycleScope follows the fragment's own lifecycle, not its view's, so the work is
        // cancelled only when the fragment is destroyed.
        fragment.lifecycleScope.launch(handler) {
            // A null resource or a null status falls through to the else branch and changes
            // nothing.
            when (it?.status) {
                Resource.Status.ERROR -> {
                    // The adapter is touched only while the fragment is attached and its activity
                    // is neither finishing nor destroyed.
                    if (fragment.isAdded && fragment.activity != null && !fragment.activity!!.isFinishing && !fragment.activity!!.isDestroyed) {
                        // A thumbnail that was loading after a click goes back to CLICKED, and any
                        // other state goes back to UNCLICKED.
                        if (fragment.storyData?.progressiveImageData?.loadingState == ProgressiveImageView.Status.LOADING_CLICKED) {
                            StoriesHelper.updateStoryImageState(
                                fragment.universalAdapter,
                                ProgressiveImageView.Status.CLICKED,
                                fragment.storyData?.id,
                                false
                            )
                        } else {
                            StoriesHelper.updateStoryImageState(
                                fragment.universalAdapter,
                                ProgressiveImageView.Status.UNCLICKED,
                                fragment.storyData?.id,
                                false
                            )
                        }
                    }
                }
                Resource.Status.SUCCESS -> {
                    // The non-null activity is captured as act so the stories screen can be
                    // started with it.
                    fragment.activity?.let { act ->
                        if (fragment.isAdded && fragment.activity != null && !fragment.activity!!.isFinishing && !fragment.activity!!.isDestroyed) {
                            // The state is restored as in the error branch before the stories
                            // screen is launched.
                            if (fragment.storyData?.progressiveImageData?.loadingState == ProgressiveImageView.Status.LOADING_CLICKED) {
                                StoriesHelper.updateStoryImageState(
                                    fragment.universalAdapter,
                                    ProgressiveImageView.Status.CLICKED,
                                    fragment.storyData?.id,
                                    false
                                )
                            } else {
                                StoriesHelper.updateStoryImageState(
                                    fragment.universalAdapter,
                                    ProgressiveImageView.Status.UNCLICKED,
                                    fragment.storyData?.id,
                                    false
                                )
                            }

                            // postBody is null when the click action data is not an
                            // OpenStoryClickActionData.
                            val postBody = (fragment.storyData?.progressiveImageData?.clickAction?.actionData as? OpenStoryClickActionData)?.postBody
                            // Only the first story collection from the response is used.
                            val zstItem = ListUtils.getSafely(0, it?.data?.storyCollections)
                            val zStoryPiggybackDataList = ArrayList<ZStoryPiggybackData>()
                            // The list holds exactly one item, at index 0, carrying the post body,
                            // the first collection and the same click action data.
                            zStoryPiggybackDataList.add(
                                ZStoryPiggybackData(
                                    0,
                                    postBackParams = postBody,
                                    lockDownStoryData = zstItem,
                                    apiCallActionData = (fragment.storyData?.progressiveImageData?.clickAction?.actionData as? OpenStoryClickActionData)
                                )
                            )
                            val data = ZStoriesPiggybackWrapper(
                                storiesData = zStoryPiggybackDataList)
                            val dummyString = "DiningSdk"
                            ZStoriesActivity.start(act, data, dummyString)
                        }
                    }
                }

                // LOADING is set whatever the earlier clicked state was, under the same lifecycle
                // guard.
                Resource.Status.LOADING -> {
                    if (fragment.isAdded && fragment.activity != null && !fragment.activity!!.isFinishing && !fragment.activity!!.isDestroyed) {
                        StoriesHelper.updateStoryImageState(
                            fragment.universalAdapter,
                            ProgressiveImageView.Status.LOADING,
                            fragment.storyData?.id,
                            false
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}
