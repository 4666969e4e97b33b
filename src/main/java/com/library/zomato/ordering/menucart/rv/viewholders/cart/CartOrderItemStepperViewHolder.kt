/*
 * Extends the base cart item row so that quantity is changed with a stepper instead of a cost
 * display. bind shows the name on one grey, ellipsized line and a description built from the
 * item's add-on names, falling back to defaultDescText for V2 data. The stepper callbacks check
 * the per-item maximum, the cart-wide maximum and canItemBeAdded before they step up. After any
 * step they report the stepper's new count through updateSelectedOrderItems and
 * onStepperCountChanged.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.text.TextUtils
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemV2Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CartOrderItemStepperViewHolder(itemView: View, listener: CartOrderItemViewHolder.CartItemListener?) : CartOrderItemViewHolder(itemView, listener) {
    /**
     * A new stepper interface is set on every bind and captures this cartOrderItemData. The
     * disabled flag, however, is read from currentItemData when a callback runs.
     */
    override fun bind(cartOrderItemData: CartOrderItemData) {
        super.bind(cartOrderItemData)

        nameText?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
        nameText?.let { it.maxLines = 1; it.ellipsize = TextUtils.TruncateAt.END }
        descText?.visibility = View.VISIBLE

        val sb = java.lang.StringBuilder(MenuCartHelper.buildAddOnNamesText(cartOrderItemData.orderItem))
        // This is null for data that is not CartOrderItemV2Data, and then no default text is
        // shown.
        val defaultDescription= (cartOrderItemData as? CartOrderItemV2Data)?.defaultDescText
        // isBlank is true for empty or whitespace-only text, so an item without add-ons falls back
        // to the default description.
        if (!sb.isBlank())
           descText?.let {ViewUtils2.setTextData(
                it, ZTextData.create(24, null, sb.toString(), null, null, null, null, 0, R.color.sushi_grey_900)
            )}
            else
            descText?.let{ ViewUtils2.setTextData(
                it, ZTextData.create(24, null, defaultDescription, null, null, null, null, 0, R.color.sushi_grey_900)
            )}


        costContainer?.visibility = View.GONE
        stepper?.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {
                // A missing listener or a disabled stepper skips every check and count change, but
                // addButtonTapped below still runs when a listener exists.
                if (listener != null && currentItemData?.orderItem?.isStepperDisabled != true) {
                    // A maxQuantity of 0 or less means no per-item cap. For example, quantity 5
                    // with maxQuantity 5 shows the limit message and returns before
                    // addButtonTapped.
                    if (cartOrderItemData.orderItem.quantity >= cartOrderItemData.orderItem.maxQuantity && cartOrderItemData.orderItem.maxQuantity > 0) {
                        listener?.onMaxQuantityAdded(ResourceUtils.getString(R.string.oops),
                            String.format(ResourceUtils.getString(R.string.max_cart_limit), cartOrderItemData.orderItem.maxQuantity))
                        return
                    }

                    // The cart-wide cap is checked before item-level permission and is reported
                    // with the "global" tag. If canItemBeAdded is false, nothing is reported here.
                    if (listener?.isCartMaxCountReached() == true) {
                        listener?.onIncrementFail(currentItemData?.orderItem, "global")
                    } else if (listener?.canItemBeAdded(cartOrderItemData.orderItem) == true) {
                        // After updateCount the stepper already holds the new count, so
                        // onStepperCountChanged receives that count; for example 2
                        // becomes 3, then 3 is reported.
                        stepper?.updateCount((stepper?.count?: 0) + 1, 1, true)
                        listener?.updateSelectedOrderItems(cartOrderItemData.orderItem, stepper?.count?: 0)
                        listener?.onStepperCountChanged(stepper?.count?: 0)

                    }
                }
                // Reached after every increment attempt that did not hit the per-item cap,
                // including ones blocked by the cart cap or by canItemBeAdded.
                listener?.addButtonTapped(cartOrderItemData.orderItem, cartOrderItemData.shouldShowCustomized)
            }

            // Called when the stepper itself refuses to step up. It is reported with the "item"
            // tag, and the limit message is added only when the item's positive cap has been
            // reached.
            override fun onIncrementFail() {
                listener?.onIncrementFail(currentItemData?.orderItem, "item")
                if (cartOrderItemData.orderItem.quantity >= cartOrderItemData.orderItem.maxQuantity && cartOrderItemData.orderItem.maxQuantity > 0)
                    listener?.onMaxQuantityAdded(ResourceUtils.getString(R.string.oops),
                        String.format(ResourceUtils.getString(R.string.max_cart_limit), cartOrderItemData.orderItem.maxQuantity))
            }

            override fun onDecrement() {
                listener?: return
                if (currentItemData?.orderItem?.isStepperDisabled == true) {
                    return
                }
                // The count is stepped down from the stepper's current value; for example, 1
                // becomes 0, and 0 is then reported.
                stepper?.updateCount((stepper?.count?: 0) - 1, 1, true)
                listener?.updateSelectedOrderItems(cartOrderItemData.orderItem, stepper?.count?: 0)
                // Same pattern as increment: the count already decreased, and that count is
                // reported.
                listener?.onStepperCountChanged(stepper?.count?: 0)
            }

        })
    }
}
