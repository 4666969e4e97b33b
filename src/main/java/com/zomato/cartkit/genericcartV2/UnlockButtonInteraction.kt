/*
 * Listener for the cart's unlock button: a click is tracked against the bottom container's
 * unlockButton data and then handed to the fragment's action handler, while finishing the unlock
 * hides the button and brings back the toolbar.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.atom.ZUnlockButton

class UnlockButtonInteraction(private val fragment: GenericCartFragment,
                              private val bottomContainer: GenericCartPageResponse.BottomContainerData): ZUnlockButton.InteractionListener {

    override fun onActionClicked(action: ActionItemData?) {
        // Tracking runs before the null check, so it happens even when action is null, provided a
        // tracking provider is set.
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(bottomContainer.unlockButton)
        action?.let {
            fragment.handleAction(it)
        }
    }

    /**
     * Hides the button's root layout and shows the page's toolbar; does nothing if unlockButton is null.
     */
    override fun onUnlocked() {
        fragment.unlockButton?.apply {
            binding.root.visibility = View.GONE
            fragment.binding?.toolbar?.visibility = View.VISIBLE
        }
    }
}
