/*
 * Handles the two buttons of a cart dialog. Each button first sends its own action data to the
 * view model's delivery-instruction handler. Only when that did not run does it fall back to the
 * dialog's next action, and the negative button also to its deep link. Both buttons dismiss the
 * dialog last.
 */
package com.library.zomato.ordering.menucart.views

import android.text.TextUtils
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.zdatakit.utils.Utils

class CartDialogActionButtonListener(val data: CartDialogData, val fragment: BaseCartFragment) : ZCustomDialog.DialogButtonListener {
    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        // Turns true only when the button's action data and the cart view model both exist.
        var handled = false
        data.positiveActionData?.let {
            if (it.actionData != null) {
                fragment.cartViewModel?.let { model ->
                    handled = true
                    model.handleDeliveryInstructionAction(it)
                }
            }
        }
        if (!handled) {
            fragment.cartViewModel?.let {
                it.performNextAction(data.nextActionData)
            }
        }
        // Tracking is sent for the positive button only.
        data.cartDialogTrackingData?.let { AnalyticsTracker.trackCartDialog(it) }
        zCustomDialog.dismiss()
    }

    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        var handled = false
        data.negetiveActionData?.let {
            if (it.actionData != null) {
                fragment.cartViewModel?.let { model ->
                    handled = true
                    model.handleDeliveryInstructionAction(it)
                }
            }
        }
        if (!handled) {
            fragment.cartViewModel?.let {
                it.performNextAction(data.negativeNextActionData)
            }
            // The deep link opens only with a view context, after customisation actions are
            // refreshed.
            if (!TextUtils.isEmpty(data.negativeActionDeepLink)) {
                fragment.viewContext?.let {
                    fragment.customisationActions?.refresh()
                    Utils.openDeepLink(it, data.negativeActionDeepLink, null)
                }
            }
        }
        zCustomDialog.dismiss()
    }
}
