/*
 * Handles a click in one of two ways, chosen by position. Position 0 casts target to a
 * customisation snack-bar model and data to the customisation fragment. Any other position casts
 * target to the full cart page and data to an icon. A value of the wrong type for its position
 * throws a ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.IconData

class CartClickHandler(val position: Int, val target: Any, val data: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                (target as CustomisationBottomSnackBarData).apply {
                    // Nothing runs when the snack-bar button has no click action. Otherwise the
                    // interaction is told of the tap before the action is dispatched with the
                    // fragment's context.
                    buttonData?.clickAction?.let {
                        (data as BaseMenuCustomizationFragment).apply {
                            getCustomisationInteraction()?.onSnackBarButtonClicked(buttonData = buttonData)
                            ZomatoClickActionHandler.dispatchClickActionWithDefaults(clickAction = it, context = requireContext(),
                                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                        }
                    }
                }
            }
            else -> {
                (target as CartFullPageFragment).apply {
                    (data as IconData).let {
                        cartFragmentViewModel?.handleActionItem(data = it.clickAction)
                        UIKitTrackingDispatcher.dispatchAllTrackingData(it, "tap", null, null, null)
                    }
                }
            }
        }

    }
}
