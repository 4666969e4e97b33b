package com.zomato.android.zcommons.zStories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zomato.android.zcommons.zStories.data.ZStoryType1Data
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Shows the stories of one "lockdown_piggy_back_data" payload (shouldUseCommonStory) in a
 * ViewPager2, one story per page. Each page gets a copy of the payload holding only its story, so
 * the type fragments read it as they do when ZStoriesParentFragment hosts them directly.
 * StoryParentPageCallback and StoryAutoAdvanceListener drive paging through the fields below.
 */
class ZStoryParentFragmentWithViewPager : Fragment() {

    var viewPager: ViewPager2? = null

    /** -1 until the pager selects a page. */
    var currentPage: Int = -1
    var storyItems: List<ZStoryTypePiggybackData>? = null
    var pagerItems: List<Fragment>? = null
    var storyController: StoryController? = null
    var isNavigatingBack: Boolean = false
    var isNavigatingForward: Boolean = false
    var isPagingBackward: Boolean = false
    var wasCancelled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storyController = (parentFragment ?: context) as? StoryController
        val data = arguments?.getSerializable("lockdown_piggy_back_data") as? ZStoryTypePiggybackData ?: return
        // shouldUseCommonStory is cleared in the copies so a page never opens another pager.
        // Only the first page starts its timer at once.
        val pages = data.stories?.mapNotNull { story ->
            val item = data.copy(stories = listOf(story), activeIndex = 0, shouldUseCommonStory = null)
            createStoryFragment(item, story === data.stories?.firstOrNull())?.let { item to it }
        }
        storyItems = pages?.map { it.first }
        pagerItems = pages?.map { it.second }
    }

    /** The type fragment for the single story of item; null for types this pager does not show. */
    private fun createStoryFragment(item: ZStoryTypePiggybackData, startTimer: Boolean): Fragment? {
        val (fragment, key) = when (item.stories?.getOrNull(0)?.storyPageData) {
            is ZStoryType1Data -> ZStoryFragmentType1() to "zstory_type_1_data"
            is ZStoryType2Data -> ZStoryFragmentType2() to "zstory_type_2_data"
            is ZStoryType3Data -> ZStoryFragmentType3() to "zstory_type_3_data"
            else -> return null
        }
        fragment.arguments = Bundle().apply {
            putSerializable(key, item)
            putBoolean("should_start_timer", startTimer)
            arguments?.getString("KeyCommonsTag")?.let { putString("KeyCommonsTag", it) }
        }
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager2(inflater.context)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pagerItems?.size ?: 0
            override fun createFragment(position: Int): Fragment = pagerItems!![position]
        }
        pager.registerOnPageChangeCallback(StoryParentPageCallback(this))
        viewPager = pager
        return pager
    }

    override fun onDestroyView() {
        viewPager = null
        super.onDestroyView()
    }

    /** Tracks that the user left the story described by data, and how (e.g. "AUTO_COMPLETE"). */
    fun trackStoryExit(data: ClickTrackable?, exitType: String) {
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(data, "story_exit", mapOf("exit_type" to exitType))
    }
}
