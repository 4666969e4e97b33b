/*
 * Holds the order status, lat, lng, polyline and ETA as strings, plus a nerd-mode flag.
 */
package com.zomato.crystal.data

class OrderTrackingInfo(
    val orderStatus: kotlin.String,
    val lat: kotlin.String,
    val lng: kotlin.String,
    val polyline: kotlin.String,
    val eta: kotlin.String,
    val isNerdModeEnabled: Boolean
)
