/*
 * Gives feedback on the fragment. Kind 0 shows the emitted message as a short toast, and any other
 * kind shows or hides the shimmer loading view.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer

class MessageLoadingObserver(val f: OrderForSomeOneFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                Toast.makeText(f.activity, it as String?, Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Null leaves the shimmer unchanged. True shows it and starts the animation, while
                // false hides it and stops it.
                val displayed = (it as Boolean?) ?: return
                f.shimmerView.apply {
                    if (displayed) {
                        visibility = View.VISIBLE
                        startShimmer()
                    } else {
                        visibility = View.GONE
                        stopShimmer()
                    }
                }
            }
        }
    }
}
