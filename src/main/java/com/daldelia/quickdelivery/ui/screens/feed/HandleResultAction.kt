/*
 * Applies a fetched feed response to the view model, clearing the sticky promise-time snippet
 * before storing the response as the first feed data.
 */
package com.daldelia.quickdelivery.ui.screens.feed

import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse

class HandleResultAction(private val viewModel: FeedViewModel,
                         private val responseData: FeedResponse) {

    suspend operator fun invoke() {
        viewModel._stickyPromiseTimeSnippetData.value = null
        viewModel._firstFeedResponseData.value = responseData
    }
}
