package com.application.zomato.user.profile.viewModel

/**
 * Loads the feed's next page (loadPage adds the cursor params); posted by the scroll listener once
 * the list nears its end.
 */
class LoadMoreRunnable(private val viewModel: FeedListFragmentViewModel) : Runnable {
    override fun run() {
        viewModel.repository.loadPage()
    }
}
