package com.zomato.reviewsFeed.reviewv2.views

import android.view.View
import androidx.lifecycle.Observer

/**
 * Observer of ReviewDisplayFragment's visibility flags: type 0 shows or hides the about layout,
 * type 1 the shadow below the sticky pills. A null value leaves the view as it is.
 */
class ReviewDisplayFragmentObserver(val fragment: ReviewDisplayFragment, val type: Int) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        val visible = value ?: return
        val view: View? = if (type == 0) fragment.aboutLayout else fragment.shadow
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
