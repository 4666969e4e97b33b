/*
 * Converts story snippets into piggyback data and replaces the fragment's previous list with the
 * result on every call.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet

internal class StoriesHandler(
    private val fragment: HomeListFragment
) : Function1<List<StorySnippet>, Unit> {

    override fun invoke(storyList: List<StorySnippet>) {
        // Snippets whose click action data is not OpenStoryClickActionData are dropped, so the
        // result can be shorter than the input, or empty.
        val mappedStoryList = storyList.mapNotNull {
            val oData = (it.clickAction?.actionData as? OpenStoryClickActionData)
            oData?.let {
                ZStoryPiggybackData(0, postBackParams = oData.postBody, apiCallActionData = oData)
            }
        }
        fragment.storyPiggybackData = mappedStoryList
    }

}
