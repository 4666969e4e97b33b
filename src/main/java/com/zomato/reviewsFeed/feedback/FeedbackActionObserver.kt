/*
 * Observer whose type picks the effect: 0 finishes the host activity, 1 sets the toolbar title
 * from a nullable String, and any other type shows or hides the loader from a Boolean.
 */
package com.zomato.reviewsFeed.feedback

import android.view.View
import androidx.lifecycle.Observer

class FeedbackActionObserver(val fragment: FeedbackFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> fragment.activity?.finish()
            1 -> fragment.toolbar.title = o as String?
            else -> fragment.loaderContainer.visibility = if (o as Boolean) View.VISIBLE else View.GONE
        }
    }
}
