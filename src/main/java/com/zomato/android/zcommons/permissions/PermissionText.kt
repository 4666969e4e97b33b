/*
 * Maps a permission name to the message and title used when explaining a request. Both lookups
 * cover the same permissions, and READ_EXTERNAL_STORAGE, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO
 * share one storage entry. Messages come from CommonsHolder.communicator, and titles come from
 * string resources via AtomicLibGlobals.
 */
package com.zomato.android.zcommons.permissions

import android.Manifest
import com.application.zomato.R
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

object PermissionText {
    @JvmStatic
    fun getPermissionMessage(permission: String?): String {
        return when (permission) {
            Manifest.permission.CAMERA -> CommonsHolder.communicator.brandName
            Manifest.permission.GET_ACCOUNTS -> CommonsHolder.communicator.platformName
            Manifest.permission.CALL_PHONE -> CommonsHolder.communicator.userAgent
            Manifest.permission.RECORD_AUDIO -> CommonsHolder.communicator.clientId
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO -> CommonsHolder.communicator.sessionId
            Manifest.permission.ACCESS_FINE_LOCATION -> CommonsHolder.communicator.accessToken
            Manifest.permission.READ_CONTACTS -> CommonsHolder.communicator.locale
            else -> ""
        }
    }

    @JvmStatic
    fun getPermissionTitle(permission: String?): String {
        return when (permission) {
            Manifest.permission.CAMERA -> AtomicLibGlobals.getString(R.string.permission_camera_title)
            // GET_ACCOUNTS takes the contacts title, which is a separate resource from the
            // read-contacts title used for READ_CONTACTS.
            Manifest.permission.GET_ACCOUNTS -> AtomicLibGlobals.getString(R.string.permission_contacts_title)
            Manifest.permission.CALL_PHONE -> AtomicLibGlobals.getString(R.string.permission_phone_title)
            Manifest.permission.RECORD_AUDIO -> AtomicLibGlobals.getString(R.string.permission_microphone_title)
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO -> AtomicLibGlobals.getString(R.string.permission_storage_title)
            Manifest.permission.ACCESS_FINE_LOCATION -> AtomicLibGlobals.getString(R.string.permission_location_title)
            Manifest.permission.READ_CONTACTS -> AtomicLibGlobals.getString(R.string.permission_read_contacts_title)
            else -> ""
        }
    }
}
