/*
 * Posted work for two targets. Type 0 marks an unpinned tooltip item only while the fragment's
 * list is not scrolling. Any other type backs out of the activity, then finishes it 500 ms later.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.ui.android.utils.ViewUtils

class LocationSearchRunnable(val target : Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as LocationSearchFragment
                // 0 is RecyclerView's idle scroll state, the same state FragmentScrollListener
                // waits for.
                if (fragment.binding.recyclerView.scrollState == 0) {
                    LocationSearchFragment.markUnpinnedItemForTooltip(fragment)
                }
            }

            else -> {
                val activity = target as LocationSearchActivity
                activity.onBackPressed()
                ViewUtils.getRootView(activity.binding).postDelayed({ activity.finish() }, 500L)
            }
        }
    }
}
