/*
 * Resets the top fragment's map state whenever the observed event fires, for either kind; the
 * event's content is not read, and a missing map view or map fragment skips the reset.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import com.zomato.commons.common.Event2

class CrystalTopMapObserver(val topFragment: CrystalTopFragmentV2, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                value as Event2<*>? // No use of this event
                topFragment.mapView?.mapFragment?.resetMapState()
            }
            else -> {
                value as Event2<*>? // No use of this event
                topFragment.mapView?.mapFragment?.resetMapState()
            }
        }
    }
}
