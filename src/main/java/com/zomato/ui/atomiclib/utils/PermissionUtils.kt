package com.zomato.ui.atomiclib.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

/**
 * Runtime permission checks made from an activity.
 */
object PermissionUtils {

    /** Contacts permission request code, the one the contacts permission checks use elsewhere. */
    const val CONTACTS_PERMISSION_REQUEST_CODE = 9

    /**
     * Tells onResult at once whether READ_CONTACTS is held; when it is not, the permission is
     * requested from activity (its answer arrives in onRequestPermissionsResult).
     */
    fun checkContactsPermission(activity: Activity, onResult: (isGranted: Boolean) -> Unit) {
        val isGranted = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
        if (!isGranted) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), CONTACTS_PERMISSION_REQUEST_CODE)
        }
        onResult(isGranted)
    }
}
