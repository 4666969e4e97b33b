/*
 * Applies the top system window inset to one of two fragments, chosen by branch: 0 pads the
 * LocationMapFragment toolbar, and any other value stores the inset on a SearchV14Fragment and
 * clears its header padding. Insets are returned unchanged, and the cast throws on a mismatched
 * fragment.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.searchv14.SearchV14Fragment

class LocationMapInsetsListener(val fragment: Fragment, val branch: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View?, insets: WindowInsets): WindowInsets {
        when (branch) {
            0 -> {
                if (insets.systemWindowInsetTop != 0) {
                    (fragment as LocationMapFragment).binding.mapToolbar.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                }
                return insets
            }
            else -> {
                (fragment as SearchV14Fragment).topInset = insets.systemWindowInsetTop
                (fragment as SearchV14Fragment).headerView?.setPadding(0, 0, 0, 0)
                return insets
            }
        }

    }
}
