/*
 * Implemented by story pages that need to know when StoryParentPageCallback selects them.
 */
package com.zomato.android.zcommons.zStories

interface StoryVisibleCallback {
    fun onStoryPageVisible()
}
