/*
 * Applies the top system window inset to one of several screens, chosen by kind, whenever the view
 * it is attached to receives insets. Each kind casts target to a fixed activity or fragment type
 * and offsets that screen's toolbar or header by the inset, so its content sits below the status
 * bar. The insets are returned unchanged, so they are not consumed and child views still receive
 * them.
 */
package com.application.zomato.tabbed.home

import android.view.View
import android.view.WindowInsets
import com.application.zomato.R
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.zplv2.view.ZPLMatchFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener

class InsetsListener(val target: Any, val kind: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (kind) {
            0 -> {
                // The status bar placeholder takes the inset as its height. If the placeholder has
                // no layout params yet, nothing is changed.
                val layoutParams = (target as HomeActivity).binding.statusBarView.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = insets.systemWindowInsetTop
                }
            }

            1 -> {
                (target as DrawerFragment).binding?.toolbar?.setPadding(
                    0,
                    insets.systemWindowInsetTop,
                    0,
                    0
                )
            }

            2 -> {
                val fragment = target as ZPLMatchFragment
                fragment.headerView?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                fragment.contentContainer?.let {
                    ViewUtils2.setMargins(it, 0, insets.systemWindowInsetTop, 0, 0)
                }
            }

            3 -> {
                val fragment = target as LocationSearchFragment
                // A zero inset leaves the root's existing padding in place instead of resetting it
                // to zero.
                if (insets.systemWindowInsetTop != 0) {
                    fragment.binding.root.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                }
            }

            4 -> {
                val fragment = target as SearchV14Fragment
                fragment.topInset = insets.systemWindowInsetTop
                fragment.headerView?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            }

            5 -> {
                val activity = target as RestaurantActivity
                activity.binding?.toolbar?.let {
                    // The toolbar is pushed down by the inset alone, while the header sits below
                    // it by the inset plus the size_54 offset. For example, an inset of 24 and an
                    // offset of 150 give a header margin of 174.
                    ViewUtils2.updateMargins(it, null, insets.systemWindowInsetTop, null, null, 13)
                }
                activity.binding?.headerContainer?.let {
                    val headerOffset = ResourceUtils.getDimensionPixelOffset(R.dimen.size_54)
                    ViewUtils2.updateMargins(it, null, insets.systemWindowInsetTop + headerOffset, null, null, 13)
                }
                val systemWindowInsetTop = insets.systemWindowInsetTop
                // Every attached fragment that implements SnippetInteractionListener is told the
                // inset, so content inside those fragments can adjust to it as well.
                for (fragment in activity.supportFragmentManager.fragments) {
                    (fragment as? SnippetInteractionListener)?.setTopInset(systemWindowInsetTop)
                }
            }

            else -> {
                // This follows the same layout steps as kind 5 but for the review screen, using
                // headerLayout in place of headerContainer.
                val activity = target as ReviewActivity
                activity.binding?.toolbar?.let {
                    ViewUtils2.updateMargins(it, null, insets.systemWindowInsetTop, null, null, 13)
                }
                activity.binding?.headerLayout?.let {
                    val headerOffset = ResourceUtils.getDimensionPixelOffset(R.dimen.size_54)
                    ViewUtils2.updateMargins(it, null, insets.systemWindowInsetTop + headerOffset, null, null, 13)
                }
                val systemWindowInsetTop = insets.systemWindowInsetTop
                for (fragment in activity.supportFragmentManager.fragments) {
                    (fragment as? SnippetInteractionListener)?.setTopInset(systemWindowInsetTop)
                }
            }
        }
        return insets
    }
}
