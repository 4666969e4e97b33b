/*
 * Forwards the actions of the cart's location row to the cart view model: checkbox and location
 * changes and action clicks. It also answers for the checkbox animation, which plays only while
 * the view model enables it for the row's tag and is marked done in couponStatusMap afterwards.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class CartLocationActionsListener(private val fragment: BaseCartFragment) : CartLocationViewHolder.CartLocationActionListener {
    override fun onBottomCheckboxToggled(data: ImageTextCheckBox3Data?) {
        fragment.cartViewModel?.onCheckBoxChanged(data, true)
        // After the checkbox change is recorded, the checkbox's own click action runs too when it
        // has one.
        data?.checkBoxData?.clickActionData?.let { actionData ->
            fragment.cartViewModel?.handleActionItem(actionData)
        }

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
    }

    override fun onSecondaryActionClicked(actionData: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(actionData)
    }

    override fun setCheckboxAnimationComplete(tag: String?) {
        val viewModel = fragment.cartViewModel
        if (viewModel != null && tag != null) {
            // False records that this tag's animation has played; a null tag or view model leaves
            // the map unchanged.
            viewModel.couponStatusMap.put(tag, false)
        }
    }

    /**
     * Without a view model the animation does not play.
     */
    override fun shouldAnimateCheckboxAnimation(tag: String?) =
        fragment.cartViewModel?.isEnabledFor(tag) ?: false

    override fun onLocationClicked(locationData: CartLocationData?) {
        fragment.cartViewModel?.onCheckBoxChanged(locationData, true)
    }

    override fun logAndPrintException(e: Exception) {
        ExceptionLogger.logException(e)
    }

    /**
     * With no action data the tap counts as a change-location click.
     */
    override fun onPrimaryActionClicked(actionData: ActionItemData?) {
        actionData?.let { fragment.cartViewModel?.handleActionItem(it) }
            ?: fragment.cartViewModel?.onChangeLocationClicked()
    }
}
