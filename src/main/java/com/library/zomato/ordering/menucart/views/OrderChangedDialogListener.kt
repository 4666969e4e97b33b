/*
 * Button handler for the order-changed dialog. The negative button reopens the restaurant's menu
 * in the given delivery mode and finishes the current activity. The positive button opens
 * restaurant search with that restaurant excluded. Both paths dismiss the dialog first, and each
 * step is skipped once the activity is no longer valid.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.zdatakit.utils.Utils

class OrderChangedDialogListener(
    activity: FragmentActivity,
    val resId: Int,
    val deliveryMode: String?,
    val deeplinkParams: String?
) : ZCustomDialog.DialogButtonListener {

    val activity: Activity = activity

    override fun onNegativeButtonClicked(customDialog: ZCustomDialog) {
        if (!Utils.isActivityInvalid(activity)) {
            customDialog.dismiss()
        }

        // The activity is checked again separately, so the menu opens only while the activity is
        // still valid after the dismissal.
        if (!Utils.isActivityInvalid(activity)) {
            val bundle = Bundle()
            bundle.putInt("res_id", resId)
            bundle.putString("preferred_mode", deliveryMode)
            bundle.putString("Flow", "OrderChanged")
            bundle.putString("key_interaction_deeplink_params", deeplinkParams)
            // The last argument names this dialog as the source, and Flow is set to OrderChanged
            // for the menu screen.
            OrderSDK.openMenu(activity, bundle, "Order_Changed_Dialog")
            // The current activity is finished after the menu opens, so pressing back does not
            // return to it.
            activity.finish()
        }
    }

    override fun onPositiveButtonClicked(customDialog: ZCustomDialog) {
        if (!Utils.isActivityInvalid(activity)) {
            customDialog.dismiss()
        }

        if (!Utils.isActivityInvalid(activity)) {
            val bundle = Bundle()
            // Unlike the negative path, the activity is not finished here. If no ordering listener
            // is set, nothing opens.
            bundle.putBoolean("searchRestaurants", true)
            bundle.putInt("BUNDLE_KEY_EXCLUDED_RESID", resId)

            OrderSDK.getInstance().orderingListener?.openSearch(activity, bundle)
        }
    }
}
