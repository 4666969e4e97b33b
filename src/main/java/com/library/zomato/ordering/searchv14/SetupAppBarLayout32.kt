package com.library.zomato.ordering.searchv14

/**
 * App bar collapsed (ToolbarSeparatorAppBarListener's collapsedCallback): the top video pauses;
 * not a user action, so the left action highlight stays.
 */
class SetupAppBarLayout32(private val fragment: SearchV14Fragment) : () -> Unit {
    override fun invoke() {
        fragment.pauseVideos(false)
    }
}
