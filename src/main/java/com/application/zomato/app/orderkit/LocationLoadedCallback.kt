/*
 * Applies the home response to the shared LocationManager2 state and its listeners. The failure
 * path marks no location, sets status 5 and tells every HomeLocationObserver that loading failed.
 * The success path publishes the data, updates or clears the location, then sets status 3 and
 * notifies observers. On that path an empty entity name is treated as a failure. It also logs a
 * HomeLocationLoaded event once while the tracking flag is set.
 */
package com.application.zomato.app.orderkit

import android.text.TextUtils
import com.application.zomato.app.ZomatoApp
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.home.HomeRepoProvider
import com.application.zomato.tabbed.home.HomeResponseCallback
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.location.HomeLocationObserver
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.network.Resource

class LocationLoadedCallback : HomeResponseCallback() {
    public override fun handleResult(result: HomeData?) {
        LocationManager2.onNoLocation()
        var zomatoApp: ZomatoApp = ZomatoApp.instance
        LocationManager2.locationStatus = 5
        var zomatoLocationListener: ZomatoLocationListener? = LocationManager2.locationListener
        if (zomatoLocationListener != null) {
            // Only listeners that implement HomeLocationObserver are told; others in the list are
            // skipped.
            for (locationListener: HomeLocationObserver in zomatoLocationListener.listeners.filterIsInstance<HomeLocationObserver>()) {
                locationListener.onLocationFailed()
            }
        }
    }

    override fun onSuccess(result: HomeData) {
        super.onSuccess(result)
        // The home data is published before the location is applied, so repo observers may see it
        // before any listener is notified.
        HomeRepoProvider.getRepo().setHomeData(Resource.success(result))
        (result.location)?.let { it ->
            LocationManager2.onLocationUpdated(it)
        } ?: LocationManager2.onNoLocation()
        val zomatoLocationListener: ZomatoLocationListener? = LocationManager2.locationListener
        (result.location)?.let { it ->
            if (zomatoLocationListener != null) {
                it.getEntityId()
            }
            LocationManager2.locationStatus = 3
            // A location without an entity name counts as a failure and is reported with true and
            // no extra data, the same way a missing location is reported below.
            if (TextUtils.isEmpty(it.getEntityName())) {
                zomatoLocationListener?.notifyLocationFailure(true, null)
            } else {
                zomatoLocationListener?.let { zomatoLoc ->
                    for (listener: HomeLocationObserver in zomatoLoc.listeners.filterIsInstance<HomeLocationObserver>()) {
                        listener.onLocationLoaded()
                    }
                }
            }
        } ?: zomatoLocationListener?.notifyLocationFailure(true, null)
        if (LocationManager2.trackLocationLoaded) {
            // The flag is cleared before logging, so this event is sent only once until something
            // sets the flag again.
            LocationManager2.trackLocationLoaded = false
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = "HomeLocationLoaded"
            builder.var1 = (LocationHelper.getPlace())?.placeId
            builder.var2 = (LocationHelper.getPlace())?.placeType
            builder.var5 = LocationHelper.getEntityId().toString()
            builder.var6 = LocationHelper.getEntityType()
            val eventRecord: EventRecord? = builder.build()
            Jumbo.logEvent(eventRecord)
        }
    }
}
