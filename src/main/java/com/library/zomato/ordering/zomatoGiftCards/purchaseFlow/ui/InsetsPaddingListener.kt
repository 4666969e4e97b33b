/*
 * Window insets listener whose type says what the target is. With 0 the target is a
 * GiftCardLandingPageActivity, and its fragments that implement SnippetInteractionListener receive
 * the top inset. With any other value the target is a GiftCartFragment, and its header gets that
 * inset as top padding. The target must match the type, or the cast throws ClassCastException.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import android.view.WindowInsets
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener

class InsetsPaddingListener(val target: Any, val type: Int) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        when (type) {
            0 -> {
                val activity = target as GiftCardLandingPageActivity
                val systemWindowInsetTop = insets.systemWindowInsetTop
                // Forward the top inset to every attached fragment that handles it
                for (fragment in activity.supportFragmentManager.fragments) {
                    (fragment as? SnippetInteractionListener)?.setTopInset(systemWindowInsetTop)
                }
            }
            else -> {
                val fragment = target as GiftCartFragment
                fragment.headerLayout?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            }
        }
        // The insets are returned as received, so they are not consumed.
        return insets
    }
}
