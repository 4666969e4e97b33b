package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.reviewsFeed.feed.models.FollowPersonPayload
import com.zomato.ui.android.observables.response.ObservableIndexedResponse
import java.util.Observable
import java.util.Observer

/**
 * Watches the app-wide ReviewUserActionObservable for the feed: a follow/unfollow of a person made
 * on another screen is posted to the view model's followPersonLiveData (position holds the user id,
 * active the new follow state), so the feed's copies update. Other notifications are ignored here.
 */
class FeedUserActionObserver(private val viewModel: BaseFeedViewModel) : Observer {
    override fun update(o: Observable?, arg: Any?) {
        val response = arg as? ObservableIndexedResponse ?: return
        viewModel.followPersonLiveData.postValue(
            FollowPersonPayload(response.position.toString(), response.active, if (response.active) 1 else -1)
        )
    }
}
