/*
 * Reports whether location permission is granted for HomeActivity via PermissionChecks.
 */
package com.application.zomato.tabbed.home

import com.zomato.android.zcommons.permissions.PermissionChecks

private fun HomeActivity.isLocationPermissionGranted(): Boolean {
    return PermissionChecks.checkLocationPermission(this, false)
}
