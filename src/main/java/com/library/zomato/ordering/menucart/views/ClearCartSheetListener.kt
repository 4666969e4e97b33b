/*
 * Reacts to buttons on the clear-cart bottom sheet shown for unavailable items. onButtonClicked
 * switches on the action type and then does one of four things: it empties the whole cart or only
 * the given items through the activity's shared model, opens a deeplink, or opens the scheduling
 * picker. Each cart or deeplink branch then sends tap tracking with the items serialised as JSON.
 * The scheduling picker gets a nested listener that turns its chosen action into a menu-cart
 * refresh on the same activity.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.utils.Utils

class ClearCartSheetListener(
    val unavailableData: UnavailableItemsBottomSheetData?,
    val items: ArrayList<OrderItem>,
    val activity: MenuCartActivity,
    val sheet: ClearCartBottomSheet
) : ClearCartBottomSheet.SheetListener {

    override fun onButtonClicked(actionItem: ActionItemData?) {
        when (actionItem?.actionType) {
            "clear_complete_cart" -> {
                // Clears everything, not just items: each entry of the selected-items map is
                // flattened and removed at its full quantity, and a null shared model or map
                // removes nothing.
                activity.viewModel?.getSharedModel()?.selectedItems?.let { selectedItemsMap ->
                    MenuCartHelper.flattenCartValues(selectedItemsMap).forEach {
                        activity.viewModel?.getSharedModel()?.removeItemInCart(it, it.quantity)
                    }
                }
                // Track the click.
                (unavailableData?.topButton as? ClickTrackable)?.apply {
                    // The tracking payload puts the JSON of the constructor's items list under
                    // var4, not the JSON of the entries just removed.
                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                        this,
                        "tap",
                        hashMapOf(Pair("var4", CommonsKitHelper.getGson().toJson(items))),
                        null, null)
                }
            }
            "clear_partial_cart" -> {
                // Removes only the items given to this listener, each at its own full quantity.
                items.forEach {
                    activity.viewModel?.getSharedModel()?.removeItemInCart(it, it.quantity)
                }
                // Track the click.
                (unavailableData?.topButton as? ClickTrackable)?.apply {
                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                        this,
                        "tap",
                        hashMapOf(Pair("var4", CommonsKitHelper.getGson().toJson(items))),
                        null, null)
                }
            }
            "deeplink" -> {
                val actionData = actionItem?.actionData as DeeplinkActionData
                // A null or blank URL opens nothing, but the bottom button's tap is still tracked.
                actionData.url?.let { deeplinkUrl ->
                    if (deeplinkUrl.isBlank().not()) {
                        // A null context means the sheet fragment is not attached, so the deeplink
                        // is skipped.
                        sheet.context?.let { Utils.openDeeplink(it, deeplinkUrl, null) }
                    }
                }
                // Track the click.
                (unavailableData?.bottomButton as? ClickTrackable)?.apply {
                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                        this,
                        "tap",
                        hashMapOf(Pair("var4", CommonsKitHelper.getGson().toJson(items))),
                        null, null)
                }
            }
            // Launch the scheduling flow.
            "open_time_slot_selector" -> {
                // The safe cast hands null to the picker when actionData is not an
                // ApiCallActionData.
                val initModel = OrderScheduleSelectorFragment.InitModel(
                    OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_CLEAR_CART,
                    actionItem?.actionData as? ApiCallActionData
                )
                val fragment = OrderScheduleSelectorFragment.newInstance(initModel)
                // The listener is set before show so that the picker's button result reaches the
                // refresh path.
                fragment.buttonClickListener = ScheduleSelectorListener(activity)
                fragment.show(activity.supportFragmentManager, "OrderSchedulingSelectorFragment")
            }
            else -> { }
        }
    }

    override fun onDismiss() { }

    /**
     * Routes the picker's chosen action to RefreshActionHandler, with a new
     * MenuCartRefreshListener for the activity on each click.
     */
    class ScheduleSelectorListener(val activity: MenuCartActivity) : OrderScheduleSelectorFragment.ButtonClickListener {
        override fun onButtonClicked(actionData: ActionItemData) {
            val listener = MenuCartRefreshListener(activity)
            RefreshActionHandler.dispatchRefresh(actionData, listener)
        }
    }
}
