/*
 * Connects location updates to a view's lifetime. The helper observes LocationHelper only while
 * the view is attached to a window and passes every update, or a null when there is none, to
 * onLocationPicked.
 */
package com.zomato.android.zcommons.location

import android.view.View
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.utils.LocationHelper

/**
 * Hands each location update (null when there is none) to onLocationPicked while the view is attached.
 */
class LocationPickerHelper(view: View, private val onLocationPicked: (ZomatoLocation?) -> Unit) :
    LocationUpdateListener, View.OnAttachStateChangeListener {

    /**
     * Registration covers later attaches. The check below covers a view that is already attached,
     * which would get no attach callback.
     */
    init {
        view.addOnAttachStateChangeListener(this)
        if (view.isAttachedToWindow) onViewAttachedToWindow(view)
    }

    override fun onViewAttachedToWindow(v: View) {
        LocationHelper.instance.addObserver(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Unregistered on detach and registered again on the next attach.
        LocationHelper.instance.removeObserver(this)
    }

    override fun onLocationUpdated(location: ZomatoLocation) = onLocationPicked(location)

    /**
     * A missing location reaches the same callback as null.
     */
    override fun onNoLocation() = onLocationPicked(null)
}
