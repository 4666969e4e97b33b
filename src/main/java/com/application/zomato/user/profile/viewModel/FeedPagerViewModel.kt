package com.application.zomato.user.profile.viewModel

/**
 * Feed pager; its host hears the page changes and a refresh left pending.
 */
class FeedPagerViewModel {

    interface ViewPagerInteraction {
        fun onPositionChanged(position: Int)
        fun onPendingRefresh()
    }
}
