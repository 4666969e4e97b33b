/*
 * Listens to the buttons of a confirm-clear-cart dialog. Both buttons dismiss the dialog and log
 * aerobar_clear_cart with 1 or 0 and the item names. Only the positive button calls onDismiss on
 * the animation callback, if one was given.
 */
package com.application.zomato.app.orderkit

import com.zomato.android.zcommons.aerobar.AeroBarListHandler
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.AeroBarWrapperCallback
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class ClearCartConfirmListener(val itemNames: ArrayList<*>?, animationCallback: AeroBarListHandler.AnimationCallback?) : ZCustomDialog.DialogButtonListener {
    val callback: AeroBarWrapperCallback? = animationCallback

    public override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
        // A null itemNames list is logged as the text null.
        AeroBarTrackingHelper.trackEvent(CLEAR_CART_EVENT, VALUE_CLEAR_CART_POSITIVE, itemNames.toString(), null)
        callback?.onDismiss()
    }

    public override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
        AeroBarTrackingHelper.trackEvent(CLEAR_CART_EVENT, VALUE_CLEAR_CART_NEGATIVE, itemNames.toString(), null)
    }
    companion object {
        private val CLEAR_CART_EVENT: String = "aerobar_clear_cart"
        private val VALUE_CLEAR_CART_POSITIVE: String = "1"
        private val VALUE_CLEAR_CART_NEGATIVE: String = "0"
    }
}
