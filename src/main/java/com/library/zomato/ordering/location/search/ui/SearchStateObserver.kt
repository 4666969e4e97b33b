/*
 * Reacts to search-state LiveData by kind. Kind 0 requests location permission for
 * detect-current-location events, kind 1 shows a short toast, kind 2 opens confirm-location, and
 * any other kind stores pin location info on the host's view model. In kinds 0 and 1 the keyboard
 * is hidden first.
 */
package com.library.zomato.ordering.location.search.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.KeyboardUtils

class SearchStateObserver(
  val fragment: LocationSearchFragment,
  val kind: Int,
) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    when (kind) {
      0 -> {
        val locationEvent: LocationSearchViewModel.LocationEvent? =
          data as LocationSearchViewModel.LocationEvent?
        fragment.apply {
          // Null and every other LocationEvent type are ignored, and the tap flag is passed on to
          // the permission request.
          if (locationEvent is LocationSearchViewModel.LocationEvent.DetectCurrentLocation) {
            KeyboardUtils.hideKeyboard(activity)
            fragment.requestLocationPermission(locationEvent.isTappedByUser)
          }
        }
      }
      1 -> {
        val message = data as String?
        fragment.apply {
          // A null message or a detached fragment shows no toast and leaves the keyboard as it is.
          if (message != null && isAdded) {
            KeyboardUtils.hideKeyboard(activity)
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
          }
        }
      }
      2 -> {
        val initModel: ConfirmLocationFragment.InitModel? =
          data as ConfirmLocationFragment.InitModel?
        fragment.apply {
          if (isAdded && initModel != null) {
            // The fragment is removed from LocationHelper before confirm-location opens, and only
            // when there is an init model to open.
            LocationHelper.getInstance().removeObserver(this)
            hostRef?.get()?.openConfirmLocation(initModel)
          }
        }
      }
      else -> {
        val pinLocationInfo: PinLocationInfo? = data as PinLocationInfo?
        fragment.hostRef?.get()
          ?.searchViewModel
          ?.setPinLocationInfo(pinLocationInfo)
      }
    }
  }
}
