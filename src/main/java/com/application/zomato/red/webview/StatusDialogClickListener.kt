/*
 * Handles the closing of a status dialog shown by the web view fragment. Only a success status,
 * matched ignoring case, has any effect: it tracks the close, restarts the app on a fresh home
 * task and finishes the hosting page.
 */
package com.application.zomato.red.webview

import android.content.Intent
import android.view.View
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class StatusDialogClickListener(val status: String?, val fragment: GoldWebViewFragment) : ClickActionHandler {
    override fun onClick(view: View?) {
        if ("success".equals(status, true)) {
            // for success dialog navigate to home page
            fragment.trackAction("red_cancel_membership_dialog_closed")
            // NEW_TASK together with CLEAR_TASK removes the existing activity stack, so home
            // becomes the only screen left.
            fragment.startActivity(Intent(fragment.activity, HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            // finishHost is skipped when the fragment has no pageListener set.
            fragment.pageListener?.finishHost()
        }
    }
}
