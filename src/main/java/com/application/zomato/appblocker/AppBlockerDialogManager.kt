/*
 * Shows a web-view dialog fragment through the AppBlockerDialog show/dismiss contract and holds
 * the activity only weakly. The init block puts the URL in the fragment's arguments and builds a
 * listener. show attaches the fragment once and hands it that listener, and dismiss detaches both.
 * The shown flag turns repeated show or dismiss calls into no-ops.
 */
package com.application.zomato.appblocker

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zomato.zdatakit.utils.Utils

import java.lang.ref.WeakReference

class AppBlockerDialogManager(
    isCancelable: Boolean,
    activityRef: WeakReference<Activity>?,
    url: String?
) : AppBlockerDialog {

    @JvmField
    val dialogFragment = AppBlockerWebViewDialogFragment()
    @JvmField
    val listener: DialogListener
    @JvmField
    var activityRef: WeakReference<Activity>?
    @JvmField
    var url: String?
    @JvmField
    var shown = false

    override fun show() {
        val activity = activityRef?.get()
        if (activity is AppCompatActivity) {
            val supportFragmentManager = activity.supportFragmentManager
            if (!shown) {
                // This uses the url field rather than the constructor value, so a URL reported
                // through onUrlChanged is the one the next show passes on.
                dialogFragment.url = url
                if (!Utils.isActivityInvalid(activityRef?.get())) {
                    dialogFragment.show(
                        supportFragmentManager, AppBlockerWebViewDialogFragment.TAG
                    )
                    dialogFragment.listener = this.listener
                    shown = true
                }
            }
        }
    }

    override fun dismiss() {
        if (shown) {
            dialogFragment.dismiss()
            dialogFragment.listener = null
            shown = false
        }
    }

    init {
        val args = Bundle()
        args.putString("url", url)
        dialogFragment.arguments = args
        // The referent is wrapped in a new weak reference, so a null outer reference becomes one
        // that yields null, and show then does nothing.
        this.activityRef = WeakReference(activityRef?.get())
        dialogFragment.isCancelable = isCancelable
        this.url = url
        listener = object : DialogListener {
            override fun onClosed() {
                AppBlockerController.instance = null
            }

            override fun onUrlChanged(url: String?) {
                this@AppBlockerDialogManager.url = url
            }
        }
    }

    interface DialogListener {
        fun onClosed()
        fun onUrlChanged(url: String?)
    }
}
