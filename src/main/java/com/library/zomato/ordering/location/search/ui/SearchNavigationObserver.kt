/*
 * Turns navigation-related LiveData values into screen changes by kind. Kind 0 fires a reset, kind
 * 1 handles a current-location result, kind 2 passes message data to the view model, and any other
 * kind acts on a LocationActions event. An event can open confirm-location on the host, start the
 * new-user location activity for a result, or open the address flow through OrderingActions. The
 * branches that start activities first check that the fragment is attached and that its activity
 * is neither finishing nor destroyed.
 */
package com.library.zomato.ordering.location.search.ui

import com.library.zomato.ordering.init.OrderingActions
import androidx.lifecycle.Observer
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.location.address.init.AddressFormSourceMapper
import com.library.zomato.ordering.location.newuser.ui.activities.NewUserLocationActivity
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.MessageData
import com.zomato.ui.android.utils.ViewUtils

class SearchNavigationObserver(
  val fragment: LocationSearchFragment,
  val kind: Int,
) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    when (kind) {
      0 -> {
        // The value carries nothing, so any emission fires the reset.
        val noneC: Void? = data as Void?
        fragment.hostRef?.get()
          ?.searchViewModel
          ?.fireResetEvent()
      }
      1 -> {
        val adr: Pair<ConfirmLocationFragment.InitModel?, AddressResultModel>? =
          data as Pair<ConfirmLocationFragment.InitModel?, AddressResultModel>?
        LocationTrackerImpl.logEvent("location_search_show_current_location")
        fragment.apply {
          if (adr != null && isAdded) {
            hostRef?.get().apply {
              // With an init model the host opens confirm-location; without one the search is
              // cleared.
              if (adr.first != null) {
                adr.first?.let { this?.openConfirmLocation(it) }
              } else {
                this?.searchViewModel?.fireClearSearchEvent()
              }
            }
            // onSetCurrentLocation runs 200 ms later on the root view's handler, after the host
            // call above, and it also runs when the init model is null.
            ViewUtils
              .getRootView(binding)
              .postDelayed({ onSetCurrentLocation(adr) }, 200)
          }
        }
      }
      2 -> {
        val messageData: MessageData? = data as MessageData?
        fragment.hostRef?.get()
          ?.searchViewModel
          ?.setMessageData(messageData)
      }
      else -> {
        val event: LocationSearchViewModel.LocationActions? =
          data as LocationSearchViewModel.LocationActions?
        event.apply {
          when (this) {
            is LocationSearchViewModel.LocationActions.StartConfirmLocationEvent -> {
              fragment.hostRef?.get()?.openConfirmLocation(initModel)
            }
            is LocationSearchViewModel.LocationActions.StartNewUserLocationEvent -> {
              fragment.takeIf { it.isAdded }?.activity
                ?.let { activity ->
                  if (!activity.isFinishing && !activity.isDestroyed) {
                    // Tracking happens only when the fragment config has a source.
                    fragment.config?.source?.let {
                      ZTracker.trackNewUserAddAddressTapped(it.source)
                    }
                    // The result of the started activity comes back through the activity's
                    // onActivityResult under request code 2.
                    activity.startActivityForResult(
                      NewUserLocationActivity.createIntent(
                        activity,
                        initConfig,
                      ),
                      2,
                    )
                  }
                }
            }
            is LocationSearchViewModel.LocationActions.ResetEvent -> {
              fragment.takeIf { it.isAdded }?.activity
                ?.let { activity ->
                  if (!activity.isFinishing && !activity.isDestroyed) {
                    OrderingActions.instance
                      ?.openAddress(
                        activity,
                        AddressFormSourceMapper.fromSearchSource(fragment.config?.source),
                        12312,
                      )
                  }
                }
            }
          }
        }
      }
    }
  }
}
