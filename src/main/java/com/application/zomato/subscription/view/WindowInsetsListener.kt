/*
 * Applies the system window's top inset to one of four host screen types, picked by mode, and
 * returns the insets without consuming them. The host is cast with a plain as, so a host that does
 * not match its mode throws ClassCastException.
 */
package com.application.zomato.subscription.view

import android.view.View
import android.view.WindowInsets
import com.library.zomato.ordering.offerwall.view.PromoFragmentV2
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.gamification.handcricket.rewards.HCRewardsFragment
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener

// The mode selects which kind of host screen receives the top inset.
class WindowInsetsListener(private val host: Any, private val mode: Int) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        return when (mode) {
            0 -> {
                (host as SubscriptionActivity).apply {
                    val systemWindowInsetTop = insets.systemWindowInsetTop
                    // The inset goes to every fragment attached at this moment that implements
                    // SnippetInteractionListener; other fragments are skipped.
                    supportFragmentManager.fragments.forEach { fragment ->
                        (fragment as? SnippetInteractionListener)?.setTopInset(systemWindowInsetTop)
                    }
                }
                insets
            }
            1 -> {
                (host as PromoFragmentV2).apply {
                    // The negative margin lifts the overlay by the inset, while the app bar is
                    // pushed down by the same amount, e.g. a 24 px inset gives a margin of -24 and
                    // padding of 24.
                    ViewUtils2.setMargins(overlay, 0, -insets.systemWindowInsetTop, 0, 0)
                    appBarLayout?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                }
                insets
            }
            2 -> {
                (host as DiningSearchV14Fragment).apply {
                    topInset = insets.systemWindowInsetTop
                    headerView?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                }
                insets
            }
            else -> {
                (host as HCRewardsFragment).apply {
                    toolbar?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                }
                insets
            }
        }
    }
}
