/*
 * Handles a click by logging an analytics event, asking for the record-audio permission on the
 * activity with request code 7, then dismissing the dialog.
 */
package com.zomato.ui.lib.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.core.app.ActivityCompat

class MicPermissionClickListener(
    val activity: Activity,
    val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        com.zomato.ui.lib.init.providers.AnalyticsProvider.get()?.logEvent("MicPermissionGrant", emptyList())
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 7)
        dialog.dismiss()
    }
}
