/*
 * Handles taps on an icon's action items. It sends a "tap" tracking event for the icon, tells the
 * view model the tapped position, and then hands each action item, in order, to the interaction
 * impl.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemsCallback

class IconActionCallback(val iconData: IconData,
                         val impl: MenuRvInteractionImpl,
                         val position: Int) : ActionItemsCallback {
    override fun onActionItems(actions: List<ActionItemData>?) {
        UIKitTrackingDispatcher.instance.track(iconData, "tap")
        impl.viewmodel.onIconTapped(position)

        // A null list still records the tap and the position; only the action handling is skipped.
        actions?.forEach { actionItemData ->
            impl.handleActionItemData(actionItemData)
        }
    }
}
