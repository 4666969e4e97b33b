/*
 * Platform-neutral channel description. Importance defaults to DEFAULT and the description to
 * empty, and each level maps to the matching NotificationManager constant.
 */
package com.zomato.notifications.notification.channels

class AppNotificationChannel(
    val id: String,
    val name: String,
    val importance: Importance = Importance.IMPORTANCE_DEFAULT,
    val description: String = "") {

    enum class Importance {
        IMPORTANCE_MIN,
        IMPORTANCE_LOW,
        IMPORTANCE_DEFAULT,
        IMPORTANCE_HIGH
    }

    companion object
}
