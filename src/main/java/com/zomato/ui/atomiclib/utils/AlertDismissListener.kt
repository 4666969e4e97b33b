/*
 * On dismissal, an auto-dismiss action of type "dismiss_page" finishes the hosting activity and
 * never calls dismissCallback; the activity is finished only if it is found, the dialog is
 * non-null and the activity is neither finishing nor destroyed. Any other alert just forwards to
 * dismissCallback.
 */
package com.zomato.ui.atomiclib.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.zomato.ui.atomiclib.data.AlertData

class AlertDismissListener(
    val dialog: AlertDialog?,
    val context: Context,
    val alertData: AlertData,
    val dismissCallback: ((dialog: DialogInterface?) -> Unit)?
): DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        if (alertData.autoDismissData?.clickAction?.actionType == "dismiss_page") {
            val activity = ViewUtils2.getActivity(context)?.takeIf { dialog != null }?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
            activity.finish()
            return
        }
        dismissCallback?.invoke(di)
    }
}
