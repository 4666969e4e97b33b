/*
 * Shows a collapsed header once the app bar has scrolled past a threshold, and hides it again when
 * the app bar scrolls back. The fragment's `isCollapsed` flag records the current state, so
 * visibility changes only when the offset crosses the threshold and not on every offset callback.
 * The `mode` value decides which fragment type the stored fragment is cast to, and which of its
 * views is toggled.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment as DiningZomatoPayV3CartFragment
import kotlin.math.abs

// mode 0 serves this package's cart fragment, any other mode the dining cart fragment
class AppBarOffsetListener(
    private val scrollThreshold: Int,
    private val fragment: LazyStubFragment,
    private val mode: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (mode) {
            0 -> {
                // The cast throws if `mode` is 0 but the fragment is not this package's cart
                // fragment.
                val cartFragment = fragment as ZomatoPayV3CartFragment
                // The offset is negative while scrolling up, so its absolute value is compared.
                // The comparison is strict: with a threshold of 100, an offset of -150 collapses,
                // while -100 counts as expanded.
                if (abs(verticalOffset) > scrollThreshold) {
                    // Skips the visibility write when the header is already in the collapsed
                    // state.
                    if (!cartFragment.isCollapsed) {
                        cartFragment.isCollapsed = true
                        cartFragment.binding.collapsedHeaderView.visibility = View.VISIBLE
                    }
                } else {
                    if (cartFragment.isCollapsed) {
                        cartFragment.isCollapsed = false
                        cartFragment.binding.collapsedHeaderView.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Same rule as mode 0, applied to the dining fragment type, whose collapsed header is its sticky toolbar.
                val cartFragment = fragment as DiningZomatoPayV3CartFragment
                // Uses the same strict comparison as mode 0. The cast above throws if the fragment
                // is not the dining type.
                if (abs(verticalOffset) > scrollThreshold) {
                    if (!cartFragment.isCollapsed) {
                        cartFragment.isCollapsed = true
                        cartFragment.binding.stickyToolbar.visibility = View.VISIBLE
                    }
                } else {
                    if (cartFragment.isCollapsed) {
                        cartFragment.isCollapsed = false
                        cartFragment.binding.stickyToolbar.visibility = View.GONE
                    }
                }
            }
        }
    }
}
