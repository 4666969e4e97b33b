/*
 * Reacts to overlay state and to a trigger that posts a delayed task on the fragment's handler.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * Type 0 shows the overlay state, any other type schedules the no-internet overlay to be hidden.
 */
class FeedingIndiaCartOverlayObserver(val fragment: FeedingIndiaCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val overlayData = value as NitroOverlayData?
                fragment.overlay.setItem(overlayData)
                // The value must be non-null here, or the assertion throws. Any overlay type other
                // than 0 hides the cart button, and type 1 also empties the list. For example,
                // type 2 only hides the button.
                if (overlayData!!.overlayType != 0) {
                    fragment.cartButtonContainer.visibility = View.GONE
                }
                if (overlayData.overlayType == 1) {
                    fragment.adapter.clearItems()
                }
            }
            else -> {
                // The handler is created once and stored on the fragment, so later triggers reuse
                // it. The task runs after 1000 ms.
                if (fragment.handler == null) {
                    fragment.handler = Handler()
                }
                fragment.handler?.postDelayed(androidx.activity.b(fragment, 8), 1000L)
            }
        }
    }
}
