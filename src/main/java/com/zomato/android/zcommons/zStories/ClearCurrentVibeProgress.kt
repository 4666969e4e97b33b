/*
 * Waits 100 ms, then shows the fragment's thumbnail again; it must run inside a coroutine.
 */
package com.zomato.android.zcommons.zStories

import android.view.View
import kotlinx.coroutines.delay

suspend fun clearCurrentVibeProgress(storyFragment: ZStoryFragmentType4) {
    delay(100)
    storyFragment.binding!!.thumbnail.visibility = View.VISIBLE
}
