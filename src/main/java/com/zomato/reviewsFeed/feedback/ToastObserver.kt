/*
 * Observer that shows a short toast only while its activity is alive. Type 0 formats the
 * limit_exceeded string around an Int, and other types show the emitted String.
 */
package com.zomato.reviewsFeed.feedback

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class ToastObserver(val fragment: FeedbackFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    Toast.makeText(
                        fragment.context,
                        ResourceUtils.getFormattedString(R.string.limit_exceeded, o as Int),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Only this branch also requires the fragment to be added; both branches skip the
                // toast when the activity is finishing or destroyed, so toasts sent during
                // teardown are dropped.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(activity, o as String?, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
