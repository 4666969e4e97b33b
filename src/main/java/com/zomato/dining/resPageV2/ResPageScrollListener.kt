/*
 * Drives the restaurant page's scroll reactions. When scrolling settles, it restarts a delayed job
 * that updates the bottom container's visibility. On each user-driven scroll step, it restarts the
 * fragment's onScrolled work and hides or shows the header by direction. Both jobs run in the view
 * lifecycle scope, and each new launch cancels the previous job.
 */
package com.zomato.dining.resPageV2

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ResPageScrollListener(val fragment: ResPageV2Fragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.viewModel.isAutoScrolling = false
            // Cancelling before relaunching keeps only one pending visibility update. Any non-idle
            // state, such as dragging or settling, cancels it so it cannot fire mid-scroll.
            fragment.loadJob?.cancel(null)
            fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                BottomVisibilityExceptionHandler(CoroutineExceptionHandler.Key)
            ) { handleBottomContainerScrollingVisibilityWithDelay(fragment) }
        } else {
            fragment.loadJob?.cancel(null)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Steps driven by ResPageSmoothScroller are ignored: it sets isAutoScrolling on start, and
        // the idle state above clears it.
        if (fragment.viewModel.isAutoScrolling == false) {
            fragment.viewJob.run {
                let {
                    if (it?.isActive == true) {
                        it.cancel(null)
                    }
                }
                fragment.viewJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                    ScrollExceptionHandler(CoroutineExceptionHandler.Key)
                ) { fragment.setUpRecyclerViewOnScrolled(recyclerView) }
            }
            // isLoading works as a header-hidden flag. The first downward step hides the header
            // and the first upward step shows it, so the animation runs once per direction change
            // rather than on every step; dy of zero changes nothing.
            if (dy > 0) {
                if (fragment.isLoading == false) {
                    fragment.isLoading = true
                    fragment.animateHeader(View.GONE)
                }
            } else if (dy < 0) {
                if (fragment.isLoading == true) {
                    fragment.isLoading = false
                    fragment.animateHeader(View.VISIBLE)
                }
            }
        }
    }
}
