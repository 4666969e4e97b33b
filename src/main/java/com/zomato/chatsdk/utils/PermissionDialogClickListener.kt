/*
 * Closes the permission dialog first, then passes the fixed granted flag given at construction to
 * the interaction.
 */
package com.zomato.chatsdk.utils

import android.app.Dialog
import android.view.View

class PermissionDialogClickListener(
    private val dialog: Dialog,
    private val interaction: PermissionUtils.PermissionInteraction,
    private val granted: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        interaction.onPermissionAction(granted)
    }
}
