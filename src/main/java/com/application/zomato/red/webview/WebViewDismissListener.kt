/*
 * Finishes the host screen through the fragment's page listener when the dialog is dismissed; with
 * no listener set, nothing happens.
 */
package com.application.zomato.red.webview

import android.content.DialogInterface

class WebViewDismissListener(val fragment: GoldWebViewFragment): DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
            fragment.pageListener?.finishHost()
    }
}
