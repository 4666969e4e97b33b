/*
 * Checks READ_CONTACTS for the activity it is invoked with and writes the result into slot 0 of
 * the array it was built with. PermissionChecks.isFragmentContactsGranted reads that slot after
 * passing this object to ListUtils2.withActivity. Below Marshmallow the slot gets true; a
 * finishing or destroyed activity, or a missing grant, gets false.
 */
package com.zomato.android.zcommons.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.application.zomato.settings.account.accountDeletion.activities.ActivityActionHandler
import com.google.android.material.snackbar.Snackbar
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.ui.atomiclib.utils.ListUtils2

class ContactsPermissionCallback(@JvmField val grantedResult: BooleanArray) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        // This runs before any check, so even pre-Marshmallow calls need a content frame whose
        // first child is a ViewGroup.
        val viewGroup = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        var isGranted = true
        if (!PermissionChecks.isPreMarshmallow()) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)
                    try {
                        if (showRationale) {
                            Snackbar.make(viewGroup, CommonsHolder.communicator.appVersion, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, ReadContactsClickListener(activity)).show()
                        } else {
                            with(ListUtils2) { activity.withActivity { ActivityActionHandler(1).invoke(this) } }
                        }
                    } catch (e: Throwable) {
                    }
                    // This is set after the try, so a swallowed failure in the snackbar or request
                    // still reports the permission as missing.
                    isGranted = false
                }
            } else {
                isGranted = false
            }
        }

        grantedResult[0] = isGranted
    }
}
