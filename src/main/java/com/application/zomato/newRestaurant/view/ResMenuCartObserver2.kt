/*
 * Observes data for the menu activity, with kind choosing what changes. Kind 0 shows or hides the
 * center image from an event's Boolean payload. Any other kind puts a navigation header's expanded
 * title into the title view.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.NavigationHeader
import com.zomato.commons.events.EventMessage

class ResMenuCartObserver2(val activity: ResMenuCartActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val eventMessage = t as EventMessage
                // Data that is null or not a Boolean counts as false, so the image is hidden.
                if (eventMessage.data as? Boolean == true) {
                    activity.binding?.centerImage?.visibility = View.VISIBLE
                } else {
                    activity.binding?.centerImage?.visibility = View.GONE
                }
            }
            else -> {
                // A null header or a missing title text leaves the title view unchanged.
                val navHeader = t as NavigationHeader?
                navHeader?.expandedTitle?.text?.let {
                    with(it) {
                        activity.binding?.titleView?.apply {
                            text = it
                            alpha = 1F
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
