/*
 * Callbacks a story view raises for dismissal, a finished swipe and pausing progress.
 */
package com.zomato.android.zcommons.zStories

interface StoryEventListener {
    fun onDismiss()
    fun onSwipeComplete()

    fun setProgressPaused(isPaused: Boolean)
}
