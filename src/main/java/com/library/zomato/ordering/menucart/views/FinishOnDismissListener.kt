/*
 * Closes the host activity when the observed dialog is dismissed, skipping the finish if
 * Utils.isActivityInvalid reports the activity as no longer usable.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.zomato.zdatakit.utils.Utils

class FinishOnDismissListener(activity: FragmentActivity) : DialogInterface.OnDismissListener {
    private val activity: Activity = activity

    override fun onDismiss(di: DialogInterface?) {
        if (!Utils.isActivityInvalid(activity)) {
            activity.finish()
        }
    }
}
