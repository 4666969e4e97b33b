/*
 * Routes untyped LiveData values to the search fragment's host or presenter, and kind decides how
 * each value is cast and where it goes. Kind 0 forwards a map footer to the host. Kind 1 forwards
 * an address result to the presenter. Every other kind handles a location paired with a result
 * type. A value whose type does not match the instance's kind fails the cast.
 */
package com.library.zomato.ordering.location.search.ui

import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ResultType
import com.library.zomato.ordering.order.address.v2.AddressResultModel

class SearchFooterObserver(
  val fragment: LocationSearchFragment,
  val kind: Int,
) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    when (kind) {
      0 -> {
        val mapFooter: LocationMapFooter? = data as LocationMapFooter?
        fragment.hostRef?.get()?.showMapFooter(mapFooter)
      }
      1 -> {
        val addressResultModel: AddressResultModel? = data as AddressResultModel?
        fragment.apply {
          // Null results and results that arrive after the fragment is detached are dropped
          // instead of reaching the presenter.
          if (isAdded && addressResultModel != null) {
            presenterRef?.get()?.onAddressResult(addressResultModel)
          }
        }
      }
      else -> {
        val locationRequest: Pair<ZomatoLocation, ResultType>? =
          data as Pair<ZomatoLocation, ResultType>?
        fragment.apply {
          if (locationRequest != null && isAdded) {
            // Only INTERNAL and EXTERNAL results reach the view model, one updating the location
            // and the other notifying a selection, while any other result type is ignored.
            when (locationRequest.second) {
              ResultType.INTERNAL -> hostRef?.get()
                ?.searchViewModel
                ?.updateLocation(locationRequest.first)
              ResultType.EXTERNAL -> hostRef?.get()
                ?.searchViewModel
                ?.notifyLocationSelected(locationRequest.first)
              else -> {}
            }
          }
        }
      }
    }
  }
}
