package com.zomato.android.zcommons.zStories

import android.view.View
import kotlinx.coroutines.delay

/**
 * Suspends for 200 ms, so the caller's coroutine is held up by that long before the image is
 * hidden.
 */
suspend fun hideBgImageAfterFirstFrame(storyFragment: ZStoryFragmentType3) {
    // Wait briefly after the first rendered frame before hiding the background image.
    delay(200)

    // GONE also frees the image's layout space; a null bgImage makes this a no-op.
    storyFragment.bgImage?.visibility = View.GONE
}
