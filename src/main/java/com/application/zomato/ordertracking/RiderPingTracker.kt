/*
 * Sends analytics events for order tracking. Rider ping results become a RiderPingTracking record
 * enriched with device and network details, and generic tracker events are forwarded unchanged to
 * CrystalJumboTracker. trackRiderPing requires OrderTrackingSDK.application to be set beforehand;
 * otherwise it logs and throws InitializationException. The built ping event is sent through
 * Jumbo's background runner.
 */
package com.application.zomato.ordertracking

import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.RiderPingTracking
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboTracker
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.communicator.EventTracker
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

object RiderPingTracker : EventTracker {
    fun trackRiderPing(pingId: String, pingStatus: String, latitude: Double?, longitude: Double?, rejectionReason: String?) {
        // The !! turns a missing application into an exception, which is logged and rethrown as
        // InitializationException carrying a setup hint.
        val application = try {
            OrderTrackingSDK.application!!
        } catch (ex: Exception) {
            AtomicLibGlobals.logThrowable(ex)
            throw InitializationException("Initialize Order Tracking SDK in Application Class")
        }
        
        val ridePingTracking = RiderPingTracking.Builder()
        ridePingTracking.pingId = pingId
        ridePingTracking.latitude = latitude
        ridePingTracking.longitude = longitude
        ridePingTracking.pingStatus = pingStatus
        // A null rejection reason is sent as an empty string, whereas null latitude or longitude
        // stay null.
        ridePingTracking.rejectionReason = rejectionReason.orEmpty()
        ridePingTracking.service = "consumer_app"
        ridePingTracking.deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        ridePingTracking.OSVersion = Build.VERSION.SDK_INT.toString()
        ridePingTracking.networkType = NetworkUtils.getNetworkType(application)
        ridePingTracking.networkOperator = NetworkUtils.getNetworkOperator(application)
        val tracking = ridePingTracking.build()
        Jumbo.runInBackground { Jumbo.trackEvent(tracking) }
    }

    override fun trackEvent(eventGroup: String, eventName: String, pingName: String, pingId: String, entityId: String, version: String, orderStatus: String, trackerName: String, trackerStatus: String, extraData: String) {
        CrystalJumboTracker.trackEvent(eventGroup, eventName, pingName, pingId, entityId, version, orderStatus, trackerName, trackerStatus, extraData)
    }
}
