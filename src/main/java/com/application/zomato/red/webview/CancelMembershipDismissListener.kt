/*
 * When the status is "success" in any letter case, dismissal tracks the action, starts
 * HomeActivity as a fresh task and finishes the host page; any other status makes dismissal do
 * nothing.
 */
package com.application.zomato.red.webview

import android.content.DialogInterface
import android.content.Intent
import com.application.zomato.tabbed.home.HomeActivity

class CancelMembershipDismissListener(val status: String, val fragment: GoldWebViewFragment): DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface?) {
        if (status.equals("success", true)) {
            fragment.trackAction("red_cancel_membership_dialog_dismiss")
            val context = fragment.context
            val intent =
                Intent(context, HomeActivity::class.java).apply {
                    // These flags make the new HomeActivity replace the activities of the existing
                    // task.
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            fragment.startActivity(intent)
            fragment.pageListener?.finishHost()
        }
    }
}
