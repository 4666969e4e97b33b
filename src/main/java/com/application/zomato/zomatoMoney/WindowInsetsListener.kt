/*
 * Applies the top system-window inset to a screen, and kind decides which screen that is. Kind 0
 * treats target as ZomatoMoneyLandingPageActivity, 1 treats it as GiftCardCustomisationFragment,
 * and any other value treats it as HCLobbyFragment. A target of a different type throws
 * ClassCastException. Every branch returns the insets object it received.
 */
package com.application.zomato.zomatoMoney

import android.view.View
import android.view.WindowInsets
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.zomato.gamification.handcricket.lobby.HCLobbyFragment
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener

class WindowInsetsListener(val target: Any, val kind: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (kind) {
            0 -> {
                val this0 = target as ZomatoMoneyLandingPageActivity
                val topInset = insets.systemWindowInsetTop
                // Only fragments that implement SnippetInteractionListener receive the inset
                // through onIndexChanged; the safe cast skips all others.
                this0.supportFragmentManager.fragments.forEach {
                    (it as? SnippetInteractionListener)?.onIndexChanged(topInset)
                }
                return insets
            }
            1 -> {
                val this0 = target as GiftCardCustomisationFragment
                val topInset = insets.systemWindowInsetTop
                with(this0) {
                    toolbar?.setPadding(0, topInset, 0, 0)
                }
                return insets
            }
            else -> {
                val this0 = target as HCLobbyFragment
                val topInset = insets.systemWindowInsetTop
                with(this0) {
                    stickyHeaderContainer?.setPadding(0, topInset, 0, 0)
                    overlayContainer?.setPadding(0, topInset, 0, 0)
                }
                return insets
            }
        }
    }
}
