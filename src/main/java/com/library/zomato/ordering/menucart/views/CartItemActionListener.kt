/*
 * Turns clicks on a cart order item row into calls on the cart fragment's view model and
 * navigator. Quantity changes first check the cart-wide quantity flag and weight limit, and then
 * update the cart or show a limit action. Customise and edit requests put the item's ids, position
 * and customisation config into a Bundle and post it as the next action, which sends it on to the
 * screen that listens for it. Every call goes through the nullable cartViewModel, so with no view
 * model most handlers do nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.common.Event2
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class CartItemActionListener(private val fragment: BaseCartFragment) :
    CartOrderItemViewHolder.CartItemListener {
    override fun onImageClick(orderItem: OrderItem, itemPosition: Int) = Unit

    override fun onClickChangeFreeDishButton(actionItemData: ActionItemData?) {
        // Only this action type is handled; any other type, or a null item, is ignored.
        if ("open_offer_item_selection_sheet" == actionItemData?.actionType) {
            fragment.cartViewModel?.cartRepoHelper?.let {
                val dialogTracker = CartDialogTracker(it)
                dialogTracker.trackChangeFreeDishTap()
            }

            (actionItemData?.actionData as? OfferItemSelectionSheetData)?.source =
                "cart_change_offer_button"
            // The sheet data's source is set to the change-offer button just above, so the opened
            // sheet can tell where it came from.
            fragment.cartNavigator.handleAction(actionItemData?.actionData as? ActionData)
        }
    }

    override fun onItemQuantityAdded(orderItem: OrderItem, itemPosition: Int) {
        // When the cart's quantity is already invalid, nothing is added; instead the
        // quantity-reached action is shown with no item and the type "global".
        if (fragment.cartViewModel?.cartRepo?.isInvalidCartQuantity == true) {
            fragment.cartViewModel?.handleActionItem(
                fragment.cartViewModel?.getQuantityReachedAction(null, "global"),
                null
            )
        } else {
            // Freebie steppers are updated before the item is added, and the same happens on
            // reduce, so both stay in step with the cart change.
            fragment.cartViewModel?.updateFreebieSteppers(false)
            fragment.cartViewModel?.onItemAdded(orderItem, false)
        }
    }

    override fun onStepperCountChanged(count: Int) {
    }

    override fun onItemQuantityReduced(orderItem: OrderItem, itemPosition: Int) {
        fragment.cartViewModel?.updateFreebieSteppers(false)
        // Passes null as the second argument, so the item is updated with its current reduced
        // quantity.
        fragment.cartViewModel?.updateCartItem(orderItem, null)
    }

    override fun setThumbsupAnimationComplete() {
        // Resets the repository's animation flag to false once the thumbs-up animation has
        // finished.
        fragment.cartViewModel?.cartRepo?.animationPlayed = false
    }

    /**
     * The failing item and its type go to the view model, which picks the quantity-reached action
     * to show.
     */
    override fun onIncrementFail(cartItem: OrderItem?, type: String) {
        fragment.cartViewModel?.handleActionItem(
            fragment.cartViewModel?.getQuantityReachedAction(cartItem, type),
            null
        )
    }

    override fun onMaxQuantityAdded(title: String, message: String) {
        // Only the message is shown; the title is not used.
        fragment.showMessage(message)
    }

    override fun onCustomizeAdd(orderItem: OrderItem, itemPosition: Int) {
        // Posts a MENU_REPEAT next action whose bundle holds the item's ids, position, category,
        // add-on source and customisation config; a null category name is sent as an empty string.
        fragment.cartViewModel?.apply {
            val bundle = Bundle()
            bundle.putString("item_id", orderItem.item_id)
            bundle.putInt("position", itemPosition)
            bundle.putString("uuid", orderItem.uuid)
            bundle.putString("category_id", orderItem.categoryId)
            bundle.putString("source", getAddOnSource(orderItem, false))
            bundle.putString("menu_name", orderItem.categoryName ?: "")
            bundle.putSerializable(
                "customisation_config",
                cartRepo.menuInfo?.customisationConfig
            )
            nextActionData.postValue(CartNextActionData(NextActionType.MENU_REPEAT, bundle))
        }
    }

    override fun canItemBeAdded(orderItem: OrderItem): Boolean {
        // Stays false unless the weight check runs and passes, so a missing view model blocks the
        // add.
        var canAdd = false
        fragment.cartViewModel?.apply {
            // An item with no weight is checked as 0.0; a non-null result is the error text.
            val errorMessage = MenuCartUIHelper.getWeightLimitError(
                cartRepo,
                orderItem.weight?.value ?: 0.0
            )
            // The error is posted for display and the add is refused.
            if (errorMessage != null) stringEvent.postValue(errorMessage)
            else canAdd = true
        }
        return canAdd
    }

    override fun onSuperAddonItemViewed(orderItem: OrderItem, itemPosition: Int) {
        fragment.cartViewModel?.trackSuperAddOnImpression(orderItem, null, 1)
    }

    override fun updateSelectedOrderItems(orderItem: OrderItem, itemPosition: Int) {
    }

    override fun isCartMaxCountReached(): Boolean {
        // Matches the check in onItemQuantityAdded, so both use the same cart-wide limit.
        return fragment.cartViewModel?.cartRepo?.isInvalidCartQuantity == true
    }

    override fun onClickEditCustomizations(
        orderItem: OrderItem, itemPosition: Int,
        editPartially: Boolean
    ) {
        // The customise-tap analytics event is sent only for a full edit, not a partial one.
        if (!editPartially) {
            fragment.cartViewModel?.apply {
                with(cartRepo) {
                    AnalyticsTracker.trackEventWithDefaults(
                        "O2CartItemCustomiseButtonTapped",
                        "$resId",
                        orderItem.item_id,
                        "${orderItem.unit_cost}",
                        "${orderItem.quantity}",
                        ZUtil.getItemTrackingInfo(orderItem)
                    )
                }

            }
        }
        // A bundle is posted for every edit; unlike onCustomizeAdd it carries edit_partially and
        // no category_id.
        fragment.cartViewModel?.apply {
            val bundle = Bundle()
            bundle.putString("item_id", orderItem.item_id)
            bundle.putInt("position", itemPosition)
            bundle.putString("uuid", orderItem.uuid)
            bundle.putBoolean("edit_partially", editPartially)
            bundle.putString("source", getAddOnSource(orderItem, false))
            bundle.putString("menu_name", orderItem.categoryName ?: "")
            bundle.putSerializable(
                "customisation_config",
                cartRepo.menuInfo?.customisationConfig
            )
            nextActionData.postValue(
                CartNextActionData(
                    NextActionType.EDIT_CUSTOMISATIONS,
                    bundle
                )
            )
        }
    }

    override fun addButtonTapped(orderItem: OrderItem, isActionType: Boolean) {
        // A null resId is passed as it is, and an item with no current source is tracked as coming
        // from "cart".
        MenuTrackingImpl.trackAddButtonTap(
            fragment.cartViewModel?.cartRepoHelper?.resId,
            orderItem.item_id,
            isActionType,
            orderItem.currentSource ?: "cart"
        )
    }
}
