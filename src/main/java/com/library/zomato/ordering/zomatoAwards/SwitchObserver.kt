package com.library.zomato.ordering.zomatoAwards

import androidx.lifecycle.Observer
import com.zomato.commons.events.EventMessage
import com.zomato.reviewsFeed.feed.models.DeleteCommentPayload
import com.zomato.reviewsFeed.feed.models.EditCommentPayload
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel

/**
 * One observer class for several hosts; [kind] fixes the type of [target] and of the value.
 */
class SwitchObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // A posted, edited or deleted comment goes to the feed's events, as a liked post does.
            12 -> when (val payload = (value as? EventMessage)?.payload) {
                is PostCommentPayload, is EditCommentPayload, is DeleteCommentPayload ->
                    (target as BaseFeedViewModel).feedEvent.postValue(payload)
            }
        }
    }
}
