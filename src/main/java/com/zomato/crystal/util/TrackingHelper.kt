/*
 * Sends ping-journey events through the order-tracking SDK's client handler, tagged with a
 * checkpoint name and the send time. trackPingJourney is declared to throw
 * InitializationException, so Java callers must handle it.
 */
package com.zomato.crystal.util

import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.init.OrderTrackingSDK

object TrackingHelper {
    @Throws(InitializationException::class)
    fun trackPingJourney(category: String?,
                         action: String?,
                         label: String?,
                         refRideID: Double?,
                         amount: Double?,
                         crystalCheckpoint: CrystalCheckpoint?,
                         ts: String?) {

        // A null refRideID or amount is sent as the text "null", since toString on a nullable
        // gives that; the last argument is the send time in epoch milliseconds, separate from ts.
        OrderTrackingSDK.getClientHandler().trackEvent("CrystalPingJourneyEvent",
                                    category,
                                    action,
                                    label,
                                    refRideID.toString(),
                                    amount.toString(),
                                    crystalCheckpoint?.name,
                                    ts,
                                    System.currentTimeMillis().toString())

    }

    /**
     * Marks the points in the tracking flow a ping comes from; only the constant's name is sent,
     * or null when no checkpoint is given.
     */
    enum class CrystalCheckpoint {
        VM_SET_LIVE_DATA,
        REPO_SET_LIVE_DATA,
        RIDER_MOVEMENT_TRACKER,
        GET_MARKER,
        ANIMATE_MARKER,
        ANIMATE_RIDER,
        HANDLE_MQTT_MESSAGE_DEFAULT,
        SET_MAP_DATA
    }
}
