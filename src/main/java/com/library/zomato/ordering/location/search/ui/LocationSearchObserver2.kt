/*
 * Feeds three fragment streams into the view and presenter. Visibility swaps the search bar
 * against the separator, the loading flag drives the bar's loading state, and device location
 * results are handed to the presenter.
 */
package com.library.zomato.ordering.location.search.ui

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.helpers.KeyboardUtils

/**
 * One observer for three streams; type picks the cast: 0 is search bar visibility, 1 the loading
 * flag, anything else a DeviceLocationResult.
 */
class LocationSearchObserver2(val fragment: LocationSearchFragment, val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val isVisible = t as Boolean?
                if (fragment.isAdded && isVisible != null) {
                    // The bar and the separator are always set opposite, and a null value or a
                    // detached fragment leaves both untouched.
                    fragment.binding.searchBar.visibility = if (isVisible) View.VISIBLE else View.GONE
                    fragment.binding.separator.visibility = if (isVisible) View.GONE else View.VISIBLE
                    // The keyboard is hidden only when the bar goes away, not when it appears.
                    if (!isVisible) {
                        KeyboardUtils.hideKeyboard(fragment.activity)
                    }
                }
            }

            1 -> {
                val isLoading = t as Boolean?
                if (isLoading != null) {
                    // A null loading value leaves the bar's current loading state as it is.
                    fragment.binding.searchBar.setLoading(isLoading)
                }
            }

            else -> {
                val result = t as DeviceLocationResult?
                if (result is DeviceLocationResult.Success) {
                    val location = result.location
                    // A Success with a null location is dropped, while a Failure reports a null
                    // location with the second argument true.
                    if (location != null) {
                        // If the presenter reference or its target is null, the update is skipped
                        // without error.
                        fragment.presenterRef?.get()?.onLocationUpdated(location, false)
                    }
                } else if (result is DeviceLocationResult.Failure) {
                    fragment.presenterRef?.get()?.onLocationUpdated(null, true)
                }
            }
        }
    }
}
