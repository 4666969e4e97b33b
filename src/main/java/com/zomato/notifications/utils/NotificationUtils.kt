/*
 * Reports whether the user will see notifications: from Android O on it checks one channel's
 * importance, and on older versions the app-wide switch; any exception from the system calls
 * yields false.
 */
package com.zomato.notifications.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class NotificationUtils {

    companion object {
        // returns false in case of any exception
        fun areNotificationsEnabled(context: Context, channelId: String?): Boolean =
            try {
                with(context) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        var importance = false
                        // An empty or null channel id gives false on O and later, while a channel
                        // the system does not know gives null importance, which compares unequal
                        // to IMPORTANCE_NONE and so yields true.
                        if (!channelId.isNullOrEmpty()) {
                            importance =
                                (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.getNotificationChannel(
                                    channelId
                                )?.importance != NotificationManager.IMPORTANCE_NONE
                        }
                        importance
                    } else NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
            } catch (e: Exception) {
                false
            }
    }

}
