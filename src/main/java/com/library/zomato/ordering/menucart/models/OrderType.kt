/*
 * Order types, each paired with its lowercase string in deliveryModePickup.
 */
package com.library.zomato.ordering.menucart.models

enum class OrderType(val deliveryModePickup : String) {
    PICKUP("pickup"),
    DELIVERY("delivery"),
    DINEOUT("dineout"),
}
