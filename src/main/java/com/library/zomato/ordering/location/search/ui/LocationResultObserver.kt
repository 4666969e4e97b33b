/*
 * Delivers location results from LiveData to the screen that observes them. It either finishes
 * LocationSearchActivity with the chosen location, updates a cart fragment, or opens the
 * confirm-location step.
 */
package com.library.zomato.ordering.location.search.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.helpers.KeyboardUtils

/**
 * kind 0 expects a ZomatoLocation and returns it to the caller. Any other value expects a nullable
 * ConfirmLocationFragment.InitModel. kind 4 shows a cart's CartLocationData on its location view.
 */
class LocationResultObserver(val activity: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> {
                (activity as LocationSearchActivity).apply {
                    // A null emission fails this non-null cast, unlike the nullable casts in the
                    // other branches.
                    val locationData = t as ZomatoLocation
                    KeyboardUtils.hideKeyboard(this)
                    val intent = Intent()
                    intent.putExtra("extra_zomato_location", locationData)
                    // The result is set before finish so the calling activity receives RESULT_OK
                    // with the location under extra_zomato_location.
                    setResult(Activity.RESULT_OK, intent)
                    LocationSearchActivity.notifyLocationUpdated(locationData)
                    finish()
                }
            }
            4 -> (activity as BaseCartFragment).updateLocation(t as CartLocationData?)
            else -> {
                (activity as LocationSearchActivity).apply {
                    // A null model is ignored; otherwise the initial fragments are added first,
                    // then the confirm-location screen is opened.
                    val data = t as ConfirmLocationFragment.InitModel?

                    data?.let {
                        addInitialFragments()
                        openConfirmLocation(it)
                    }
                }
            }
        }
    }
}
