/*
 * Asks for READ_CONTACTS and GET_ACCOUNTS together, filling the rationale dialog with the contacts
 * title and description strings.
 */
package com.calvizo.calvizoCommonsKit.utils.permissions

import android.Manifest
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.PermissionType

class ContactsPermissionRequester(
    fragment: Fragment,
    onGranted: () -> Unit,
    onRefused: () -> Unit
) : BasePermissionRequester(fragment, onGranted, onRefused) {
    override fun getRequiredPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
        )

    }

    override fun getPermissionType() = PermissionType.CONTACT

    override fun onRationaleNeeded() = R.string.contacts_permission_title

    override fun onRationaleShown() = R.string.contacts_permission_description

    /**
     * Left empty, so a denial reaches the caller only through onRefused, which the base class
     * calls as onDismissed.
     */
    override fun onPermissionsDenied() {

    }
}
