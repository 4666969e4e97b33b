/*
 * On any dialog dismissal, tells the fragment's listener, if present, that the location prompt was
 * shown.
 */
package com.application.zomato.tabbed.location

import android.content.DialogInterface

class DismissListener(
    val fragment: ConsumerLocationFragment,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.listener?.onLocationPromptShown()
    }
}
