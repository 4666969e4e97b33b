package com.application.zomato.user.profile.viewModel

/**
 * Feed tabs; the feed list view (FeedListFragmentViewModel.FeedListView) is its tab layout
 * listener.
 */
class FeedTabsViewModel {

    interface TabLayoutListener
}
