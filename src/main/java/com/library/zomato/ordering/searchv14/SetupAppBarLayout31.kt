package com.library.zomato.ordering.searchv14

/**
 * App bar expanded or idle (ToolbarSeparatorAppBarListener's expandedAndIdleCallback): the top
 * video resumes when it is visible.
 */
class SetupAppBarLayout31(private val fragment: SearchV14Fragment) : () -> Unit {
    override fun invoke() {
        fragment.playVideoIfVisible()
    }
}
