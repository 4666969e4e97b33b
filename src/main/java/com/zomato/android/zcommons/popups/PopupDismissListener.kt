/*
 * When the dialog is dismissed, it first sends a page_dismiss tracking event for the popup data
 * through the global provider, if one is set. It then notifies the optional dismiss callback.
 */
package com.zomato.android.zcommons.popups

import android.content.DialogInterface

class PopupDismissListener(val customAlertPopupData: CustomAlertPopupData, val dismissCallback: BaseAlertPopupUtils.DismissListener?): DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(this.customAlertPopupData, "page_dismiss")
        this.dismissCallback?.onDismiss()
    }
}
