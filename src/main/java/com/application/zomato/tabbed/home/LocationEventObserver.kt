package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.events.EventMessage

/**
 * type 0 hands a location carried by an event to the home activity; events without a location
 * are ignored.
 */
class LocationEventObserver(private val activity: HomeActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> ((value as? EventMessage)?.data as? ZomatoLocation)?.let { activity.onLocationFetched(it) }
            else -> {}
        }
    }
}
