/*
 * Reacts to header events from the profile view model, chosen by type. Type 0 receives a flag, and
 * only when that flag is exactly false does it give the app bar a plain AppBarLayout.Behavior and
 * run any refresh that was requested earlier. Any other type passes the emitted string to the
 * fragment's deeplink handler.
 */
package com.application.zomato.user.profile.views

import android.view.ViewParent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout

class ProfileHeaderObserver(private val fragment: ProfileFragment, private val type: Int) :
        Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0x0 -> {
                val closeToolbar = value as Boolean?
                fragment.apply {
                    // A null flag is treated like true, so nothing changes.
                    if (closeToolbar == false) {
                        val appbar = viewBinding?.root?.findViewById<AppBarLayout>(R.id.app_bar_layout)
                        val appBarLayout = appbar
                        val parent: ViewParent? = appBarLayout?.getParent()
                        // The behavior is set only when the app bar's direct parent is a
                        // CoordinatorLayout, since only then are its layout params
                        // CoordinatorLayout.LayoutParams.
                        if (parent is CoordinatorLayout) {
                            val layoutParams =
                                    appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
                            if (layoutParams != null) {
                                layoutParams.behavior =
                                        AppBarLayout.Behavior()
                            }
                        }
                        // Clearing the flag after refreshing means a requested refresh runs once,
                        // not again on every later false emission.
                        if (refreshTriggered) {
                            pullToRefreshHelper.refresh()
                            refreshTriggered = false
                        }
                    }
                }
            }

            else -> {
                val deeplink = value as String?
                fragment.handleDeeplink(deeplink)
            }
        }
    }
}
