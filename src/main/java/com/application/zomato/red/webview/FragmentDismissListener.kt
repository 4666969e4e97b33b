/*
 * Reloads the fragment's default URL whenever the dialog is dismissed, however it was closed.
 */
package com.application.zomato.red.webview

import android.content.DialogInterface

class FragmentDismissListener(val fragment: GoldWebViewFragment): DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.reloadDefaultUrl()
    }
}
