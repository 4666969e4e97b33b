/*
 * Closes the given ReviewDetailActivity when a java.util Observable reports a matching event; that
 * activity is its only state.
 */
package com.zomato.reviewsFeed.reviewv2.views

import com.zomato.ui.android.observables.response.ObservableCountResponse
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType

import java.util.Observable
import java.util.Observer

class ReviewDetailObserver(val activity: ReviewDetailActivity) : Observer {

    // Finishes the detail screen when a review-details event for the shown post arrives
    override fun update(observable: Observable?, data: Any?) {
        if (data != null && data is ObservableCountResponse) {
            // Needs the flag set and the count, as a string, equal to the intent's post_id extra:
            // count 42 matches "42".
            if (data.sourceType == ObservableSourceType.REVIEW_DETAILS && data.flag &&
                activity.intent.getStringExtra("post_id") == data.count.toString() &&
                !activity.isFinishing && !activity.isDestroyed
            ) {
                activity.finish()
            }
        }
    }
}
