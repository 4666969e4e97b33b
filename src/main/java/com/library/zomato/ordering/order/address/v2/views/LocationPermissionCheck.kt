/*
 * Turns a fragment into a Boolean function that answers the location permission check for its
 * activity. Calling it while the fragment is detached throws.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.permissions.PermissionChecks

internal class LocationPermissionCheck(
    private val fragment: Fragment
) : () -> Boolean {
  override fun invoke() =
      PermissionChecks.checkLocationPermission(fragment.requireActivity(), false)
}
