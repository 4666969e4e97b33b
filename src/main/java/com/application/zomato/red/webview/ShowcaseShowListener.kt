package com.application.zomato.red.webview

import android.app.Dialog
import android.content.DialogInterface
import com.zomato.android.zcommons.dialogs.Showcase

/**
 * Points Showcase's shared dialog at the one being shown, so its action button dismisses the
 * dialog on screen even if another showcase was built after it.
 */
class ShowcaseShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        (dialogInterface as? Dialog)?.let { Showcase.dialog = it }
    }
}
