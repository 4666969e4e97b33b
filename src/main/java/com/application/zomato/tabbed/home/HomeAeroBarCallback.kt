/*
 * Reacts to taps on the aero bar. Compound, action and body taps open deeplinks, while dismiss
 * asks for confirmation before any cart is discarded. The dismiss path builds a dialog on the aero
 * bar manager's top activity and gives its buttons to DiscardCartDialogListener, so the cart is
 * cleared only on the positive button. List, position and visibility changes are ignored.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.R
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarListHandler
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.zdatakit.utils.Utils
import java.util.Locale

class HomeAeroBarCallback : AeroBarClickListener {

    override fun onCompoundButtonClicked(data: AeroBarData) {
        // The click is tracked first and then the compound deeplink opens; action and body taps
        // below open their deeplink without tracking here.
        AeroBarTrackingHelper.trackClick(data)
        AeroBarHelper.openDeeplink(data.compoundDeeplink)
    }

    override fun onListChanged(list: java.util.ArrayList<*>?, pos: Int, listener: AeroBarListHandler.AnimationCallback?) {
        /*no-op*/
    }

    override fun onActionButtonClicked(data: AeroBarData) {
        AeroBarHelper.openDeeplinkWithParams(data, data.deeplink)
    }

    override fun onAeroBarClicked(data: AeroBarData) {
        AeroBarHelper.openDeeplinkWithParams(data, data.deeplink)
    }

    override fun onDismissClicked(data: AeroBarData) {
        val activity = AeroBarManager.instance.topActivity
        // Checked before the !! below: when the top activity is invalid, no dialog is shown,
        // nothing is discarded and an exception is logged instead.
        if (!Utils.isActivityInvalid(activity)) {
            val builder = ZCustomDialog.ZCustomDialogBuilder(activity!!)
            builder.messageText = ResourceUtils.getString(R.string.aerobar_saved_cart_message)
            builder.setPositiveText(R.string.dialog_button_discard)
            builder.negativeText = ResourceUtils.getString(R.string.cancel).uppercase(Locale.getDefault())
            builder.buttonListener = DiscardCartDialogListener()
            // The dialog is cancelable, so the back key closes it without either button and leaves
            // the cart intact.
            builder.show().setCancelable(true)
        } else {
            ExceptionLogger.logException(Throwable("Aerobar clicked when activity is destroyed"))
        }
    }

    override fun onPositionChanged(data: AeroBarData?, pos: Int) {
        // do nothing
    }

    override fun onVisibilityChanged(data: AeroBarData?, show: Boolean) {
        // do nothing
    }
}
