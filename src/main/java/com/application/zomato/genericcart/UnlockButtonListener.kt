/*
 * Connects a ZUnlockButton to a GenericCartFragment. Taps are tracked against the bottom
 * container's unlock button and passed to the fragment, and unlocking hides the button and shows
 * the toolbar.
 */
package com.application.zomato.genericcart

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.atom.ZUnlockButton

class UnlockButtonListener(val fragment: GenericCartFragment, val bottomContainerData: GenericCartPageResponse.BottomContainerData): ZUnlockButton.InteractionListener {

    override fun onActionClicked(actionData: ActionItemData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(bottomContainerData.unlockButton, "tap", null, null, null)
        actionData?.let { fragment.handleClickAction(it) }
    }

    override fun onUnlocked() {
        // Nothing changes if the fragment has no unlock button, not even the toolbar.
        fragment.unlockButton?.let {
            it.binding.root.visibility = View.GONE
            fragment.binding?.toolbar?.visibility = View.VISIBLE
        }
    }

}
