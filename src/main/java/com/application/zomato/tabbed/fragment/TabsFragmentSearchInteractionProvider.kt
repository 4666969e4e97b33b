/*
 * Handles story snippet clicks from the search header, as a SnippetInteractionProvider tagged with
 * the search interaction source. A story thumbnail tap updates the header adapter's image state,
 * stores the clicked story on the fragment and forwards it to the current pager page. A video
 * snippet tap builds a piggyback wrapper from the fragment's story list and opens the stories
 * screen. Other actions fall back to the base handler.
 */
package com.application.zomato.tabbed.fragment

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.StoryInteractionListener
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17

class TabsFragmentSearchInteractionProvider(
    private val fragment: TabsFragment, private val container: Container, activity: FragmentActivity) :
    SnippetInteractionProvider(activity, "key_interaction_source_search") {

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {
        // A thumbnail already in the CLICKED state moves to LOADING_CLICKED, and any other state
        // moves to LOADING, with diffing skipped.
        if (data?.progressiveImageData?.let { it.loadingState } == ProgressiveImageView.Status.CLICKED) {
            StoriesHelper.updateStoryImageState(fragment.headerAdapter, ProgressiveImageView.Status.LOADING_CLICKED, data?.id, performDiff = false)
        } else {
            StoriesHelper.updateStoryImageState(fragment.headerAdapter, ProgressiveImageView.Status.LOADING, data?.id, performDiff = false)
        }
        fragment.clickedStoryData = data
        // Only the visible page is told, and only if it implements StoryInteractionListener;
        // viewPager must be non-null here.
        val fragmentSubscriptionListener = fragment.pagerAdapter?.getFragmentAt(fragment.viewPager!!.currentItem) as? StoryInteractionListener
        fragmentSubscriptionListener?.onStoryClicked(data?.id, (data?.clickAction?.actionData as? OpenStoryClickActionData)?.postBody, data?.clickAction?.actionData as? OpenStoryClickActionData)
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, referrer: String?) {
        val actionData = data?.actionData
        if (actionData is OpenStoryClickActionData) {
            var piggybackWrapper: ZStoriesPiggybackWrapper? = null
            // position is 1-based and defaults to 1, so position 3 starts at index 2; non-vertical
            // stories get the whole list, and vertical ones a one-item list starting at 0.
            if (actionData.orientation != "vertical") {
                fragment.storiesPiggybackList?.let {
                    piggybackWrapper = ZStoriesPiggybackWrapper(it, (actionData.position?:1) - 1, actionData.orientation)
                }
            } else {
                fragment.storiesPiggybackList?.let {
                    val vStory = ListUtils2.getSafely((actionData.position?:1) - 1, it) as? ZStoryPiggybackData
                    // If the element at that index is not a ZStoryPiggybackData, no wrapper is
                    // built and nothing opens.
                    if (vStory != null) piggybackWrapper = ZStoriesPiggybackWrapper(arrayListOf(vStory), 0, actionData.orientation)
                }
            }
            piggybackWrapper?.let { wrapper ->
                container.context?.let { it1 -> ZStoriesActivity.start(it1, wrapper, "FoodApp") }
            }
        } else {
            handleClickAction(data)
        }
    }
}
