/*
 * Shows or hides the cart button, or launches an activity for a result.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer

/**
 * Type 0 toggles the cart button, any other type starts an activity for result.
 */
class FeedingIndiaCartVisibilityObserver(val fragment: FeedingIndiaCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val isVisible = value as Boolean?
                val activity = if (fragment.isAdded) fragment.activity else null
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // A null value passes the activity check and then throws at the non-null
                // assertion.
                if (!isVisible!!) {
                    fragment.cartButtonContainer.visibility = View.GONE
                } else {
                    fragment.cartButtonContainer.visibility = View.VISIBLE
                }
            }
            else -> {
                // The pair must hold an Intent first and a Number second. The Number is converted
                // with toInt(), so an Int or a Long request code both work. A null pair or a
                // detached fragment returns early.
                val intentActivityPair = value as Pair<*, *>?
                if (intentActivityPair == null || !fragment.isAdded) {
                    return
                }
                val activity = fragment.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return
                }
                fragment.startActivityForResult(
                    intentActivityPair.first as Intent,
                    (intentActivityPair.second as Number).toInt()
                )
            }
        }
    }
}
