/*
 * Handles values emitted to LocationSearchActivity. With type 0 it hides the keyboard, returns the
 * chosen AddressResultModel as an OK result, reports a location update for quick grocery searches
 * and closes the screen. Any other type refreshes the location instead.
 */
package com.library.zomato.ordering.location.search.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.helpers.KeyboardUtils

/**
 * Observer for [LocationSearchActivity]; [type] selects which body handles the emitted value.
 */
class LocationSearchResultObserver(
    val activity: LocationSearchActivity,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val addressResult = value as AddressResultModel
                KeyboardUtils.hideKeyboard(activity)
                val intent = Intent()
                intent.putExtra("extra_user_address", addressResult)
                activity.setResult(Activity.RESULT_OK, intent)
                val model = activity.model
                // Only the quick grocery source reports the location, and only when the result
                // carries a non-null zomatoLocation.
                if (model.starterConfig.source == LocationSearchSource.QUICK_GROCERY) {
                    addressResult.zomatoLocation?.let {
                        LocationSearchActivity.notifyLocationUpdated(it)
                    }
                }
                activity.finish()
            }
            else -> {
                activity.refreshLocation(true)
            }
        }
    }
}
