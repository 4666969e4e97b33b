package com.application.zomato.newRestaurant.repository

/**
 * Codes posted through [PHNotificationManager]; the menu page starts and stops the product flow
 * tracker with them.
 */
object PlatformNotificationCodes {
    const val START_PRODUCT_FLOW_TRACKER: Int = 1
    const val STOP_PRODUCT_FLOW_TRACKER: Int = 2
}
