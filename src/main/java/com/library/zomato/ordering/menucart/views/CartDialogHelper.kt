/*
 * Builds and shows a modal dialog saying delivery is closed, using an optional message and
 * fallback texts. Its buttons go to OrderChangedDialogListener and its dismissal goes to
 * FinishOnDismissListener. The caller passes the activity, restaurant id, delivery mode and
 * deeplink params, which go straight to the button listener. The removeChangeItemPopup flag
 * decides the negative label. The object also declares a callback interface with three methods,
 * which the helper itself never calls.
 */
package com.library.zomato.ordering.menucart.views

import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.zdatakit.utils.Utils

object CartDialogHelper {

    @JvmStatic
    fun showDeliveryClosedDialog(
        activity: FragmentActivity?,
        resId: Int,
        deliveryMode: String,
        message: String?,
        deeplinkParams: String?,
        removeChangeItemPopup: Boolean
    ) {
        // Nothing is shown when the activity is missing or no longer usable
        if (activity == null || Utils.isActivityInvalid(activity)) {
            return
        }

        val builder = ZCustomDialog.ZCustomDialogBuilder(activity)
        // A null message, or one that is one character or shorter after trimming, falls back to
        // the default string. For example, " a " trims to "a", whose length is 1, so the default
        // text is shown.
        if (message == null || (message.trim().length <= 1)) {
            builder.messageText = ResourceUtils.getString(R.string.delivery_closed_message)
        } else {
            builder.messageText = message
        }

        if (removeChangeItemPopup) {
            // With removeChangeItemPopup set, the negative label becomes an empty string in place
            // of the select-new-items text.
            builder.negativeText = ""
        } else {
            builder.negativeText = ResourceUtils.getString(R.string.select_new_items)
        }

        builder.positiveText = ResourceUtils.getString(R.string.see_other_restaurants)
        // A negative click reopens the menu for resId and finishes the activity. A positive click
        // opens restaurant search with resId excluded.
        builder.buttonListener =
            OrderChangedDialogListener(activity, resId, deliveryMode, deeplinkParams)

        val dialog = builder.show()
        // Touches outside the dialog cannot cancel it. Any dismissal is handed to
        // FinishOnDismissListener along with the activity.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener(FinishOnDismissListener(activity))
    }

    interface DialogCallback {
        fun onPrimaryClick()
        fun onSecondaryClick()
        fun onCancel()
    }
}
