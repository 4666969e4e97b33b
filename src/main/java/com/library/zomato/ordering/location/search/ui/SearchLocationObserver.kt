/*
 * Applies location-related LiveData values to the search screen by kind. Kind 0 stores a lat/lng
 * response on the host's view model, kind 1 shows a message and switches off a sharing preference,
 * kind 2 removes a recent-location row, and any other kind sets the view model's location flow.
 */
package com.library.zomato.ordering.location.search.ui

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.helpers.BasePreferencesManager

class SearchLocationObserver(
  val fragment: LocationSearchFragment,
  val kind: Int,
) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    when (kind) {
      0 -> {
        val locationSetEvent: LocationFromLatLngResponse? =
          data as LocationFromLatLngResponse?
        fragment.hostRef?.get()
          ?.searchViewModel
          ?.setLatLngResponse(locationSetEvent)
      }
      1 -> {
        val fcmResolverPd: String? = data as String?
        fragment.apply {
          // The message is shown only while the fragment is attached and its activity is alive,
          // because requireContext throws once the fragment is detached.
          if (isAdded && activity != null && !activity?.isFinishing!! && !activity?.isDestroyed!!) {
            BasePreferencesManager.putBoolean("address_sharing_info_enabled", false)
            ZUtil.showMessage(requireContext(), fcmResolverPd)
          }
        }
      }
      2 -> {
        val recentLocationItemData: RecyclerItemData? =
          data as RecyclerItemData?
        fragment.apply {
          if (recentLocationItemData != null && isAdded) {
            // indexOf gives -1 for an absent item, and so does a missing adapter, and the range
            // check rejects that. For example, with itemCount 3 the range is 0..2, so index 2 is
            // removed and -1 is not. With no adapter the range is 0..-1, which is empty.
            val index =
              adapter?.items?.indexOf(recentLocationItemData) ?: -1
            if (index
              in 0..(adapter?.itemCount?.minus(1) ?: -1)
            ) {
              adapter?.removeItemAt(index)
            }
          }
        }
      }
      else -> {
        val flow: LocationFlow? =
          data as LocationFlow?
        fragment.hostRef?.get()
          ?.searchViewModel
          ?.locationFlow = flow!!
      }
    }
  }
}
