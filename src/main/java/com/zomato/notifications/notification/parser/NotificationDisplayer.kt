/*
 * Builds and posts Android notifications for a parsed payload, and reports their receipt to a
 * tracking backend. showNotification hands the payload to the config. showNotificationWithImage
 * loads the icon and big image by blocking calls, then builds a NotificationCompat notification
 * with a tap intent, up to three action buttons, sound, vibration and a picture or text style. It
 * posts the result under the payload's notification id, the same id cancelNotification removes.
 * trackNotification waits for the tracking response and schedules a retry job when it fails. The
 * config supplies titles, intents, sounds and filters, and it receives hooks while the
 * notification is built.
 */
package com.zomato.notifications.notification.parser

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.init.NotificationsConfig
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.services.track.NotificationActionClickTrackBroadcastReceiver
import com.zomato.notifications.services.track.NotificationClickTrackBroadcastReceiver
import com.zomato.notifications.services.track.TrackAction
import com.zomato.notifications.services.track.TrackNotificationHelper
import com.zomato.notifications.utils.PayloadUtils
import com.zomato.zimageloader.ZImageLoader
import java.util.HashMap

/**
 * Displays notifications on Android
 *
 * @property context Required for accessing Android system level services
 * @property config [NotificationsConfig]
 */
class NotificationDisplayer(
    val context: Context,
    val config: NotificationsConfig
) : NotificationDisplay, PayloadIteratorProvider {
    /**
     * Object of Android's [NotificationManagerCompat] to access system level notification services
     */
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /**
     * Shows the notification through [config]
     *
     * @param notification Notification Metadata Holder
     */
    override fun showNotification(notification: NotificationPayload) {
        // Nothing is built here; display is entirely up to the config.
        config.displayNotification(notification)
    }

    /**
     * Cancels the notification, given the notification [id]
     */
    override fun cancelNotification(id: Int) {
        // Takes the same id that showNotificationWithImage passes to notify.
        notificationManager.cancel(id)
    }

    /**
     * Display image notification on Android
     *
     * @param notificationPayload Notification Metadata Holder
     */
    override fun showNotificationWithImage(
        notificationPayload: NotificationPayload
    ): Boolean {
        var bitmapLarge: Bitmap? = null
        // An empty or null iconUrl uses the launcher mipmap as the large icon. If loading runs out
        // of memory, the icon is null and no large icon is set. The error is logged only when a
        // logger is configured.
        val bitmapIcon: Bitmap? = if (!TextUtils.isEmpty(notificationPayload.iconUrl)) {
            try {
                ZImageLoader.loadBitmapSync(notificationPayload.iconUrl)
            } catch (outOfMemoryError: OutOfMemoryError) {
                if (NotificationSdk.config?.logger != null) {
                    ExceptionLogger.logException(outOfMemoryError)
                }
                null
            }
        } else {
            config.getAppIconRes()
            val resources = context.resources
            config.getAppIconRes()
            BitmapFactory.decodeResource(
                resources, R.mipmap.ic_launcher
            )
        }
        // bitmapLarge stays null when imageUrl is empty or loading runs out of memory. That null
        // later selects the big-text style and makes the method return false.
        if (!TextUtils.isEmpty(notificationPayload.imageUrl)) {
            try {
                bitmapLarge = ZImageLoader.loadBitmapSync(notificationPayload.imageUrl)
            } catch (outOfMemoryError: OutOfMemoryError) {
                if (NotificationSdk.config?.logger != null) {
                    ExceptionLogger.logException(outOfMemoryError)
                }
            }
        }
        // On Android 8.0 and above, the notification shows only if a channel with this id exists.
        val notificationBuilder = NotificationCompat.Builder(
            context, notificationPayload.channelId
        )
        // TextUtils.isEmpty treats null as empty, so a null or "" title both fall back to the
        // config's default title.
        notificationBuilder.setContentTitle(
            if (TextUtils.isEmpty(notificationPayload.title)) {
                config.getDefaultTitle()
            } else notificationPayload.title
        )
        notificationBuilder.setContentText(notificationPayload.message)
        // This hook runs after the title and text are set, but before the icon, intents and action
        // buttons.
        config.onNotificationBuilding(notificationPayload)
        notificationBuilder.setSmallIcon(R.drawable.notification_icon)

        // Open the target directly, or route the tap through the click tracking receiver
        val activityPendingIntent: PendingIntent = if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ||
                NotificationSdk.config?.useDirectClickIntent != false
        ) {
            // The launch intent opens directly on Android 12 and above, or whenever
            // useDirectClickIntent is not false. That includes a missing SDK config, because null
            // != false is true. The notification id is the request code, so each notification gets
            // its own PendingIntent. FLAG_IMMUTABLE is added only from API 23, where it exists.
            PendingIntent.getActivity(
                context,
                notificationPayload.notificationId,
                config.getLaunchIntent(notificationPayload),
                PendingIntent.FLAG_ONE_SHOT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            )
        } else {
            // Otherwise a tap sends a broadcast to NotificationClickTrackBroadcastReceiver, which
            // carries the real click intent under Intent.EXTRA_INTENT.
            val intent = config.getClickIntent(
                ListUtils2.toSafeString(notificationPayload.deeplink),
                notificationPayload.notificationType
            )
            // Starting from the intent's own extras keeps anything getClickIntent put there.
            // replaceExtras then swaps in this whole bundle.
            val bundle = intent.extras ?: Bundle()
            val trackExtras = notificationPayload.extras
            // track_extras is added only when the payload extras are non-empty. track_id is always
            // present, and it is empty when the payload has none.
            if (!trackExtras.isNullOrEmpty()) {
                bundle.putString("track_extras", PayloadUtils.toJson2(trackExtras))
            }
            bundle.putString("track_id", notificationPayload.trackId ?: "")
            intent.replaceExtras(bundle)
            val tapIntent = Intent(context, NotificationClickTrackBroadcastReceiver::class.java)
            tapIntent.putExtra(Intent.EXTRA_INTENT, intent)
            val broadcastPendingIntent = PendingIntent.getBroadcast(
                context,
                notificationPayload.notificationId,
                tapIntent,
                PendingIntent.FLAG_ONE_SHOT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            )
            broadcastPendingIntent
        }

        notificationBuilder.setContentIntent(activityPendingIntent)

        // Reposting under the same id updates the notification without sound or vibration again.
        // Auto-cancel dismisses it when tapped.
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setAutoCancel(true)
        // Action buttons use request codes 1 to 3 regardless of notification id. With
        // FLAG_UPDATE_CURRENT, buttons of different notifications share PendingIntent slots, so a
        // newer notification's extras win for the same slot.
        addActionButton(notificationBuilder, notificationPayload.primaryAction, notificationPayload.notificationId, 1)
        addActionButton(notificationBuilder, notificationPayload.secondaryAction, notificationPayload.notificationId, 2)
        addActionButton(notificationBuilder, notificationPayload.tertiaryAction, notificationPayload.notificationId, 3)
        // A blank subtext, one with only whitespace, is skipped.
        if (!notificationPayload.subText.isNullOrBlank()) {
            notificationBuilder.setSubText(notificationPayload.subText)
        }
        val notificationExtras = Bundle()
        // Only "eta" is copied into the notification's extras. If the payload has no such key, a
        // null string is stored.
        notificationExtras.putString("eta", notificationPayload.extras?.get("eta"))
        notificationBuilder.setExtras(notificationExtras)
        // Sound and vibration are set only when the config returns a value for this channel. On
        // Android 8.0 and above, the channel's own settings decide them.
        val uri = config.getSoundUri(notificationPayload.channelId)
        if (uri != null) {
            notificationBuilder.setSound(uri)
        }
        val vibratePattern = config.getVibrationPattern(notificationPayload.channelId)
        if (vibratePattern != null) {
            notificationBuilder.setVibrate(vibratePattern)
        }
        // This hook runs after intents, actions, sound and vibration are set, but before the
        // color, large icon and style.
        config.onNotificationPrepared(notificationPayload)
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.z_red))
        bitmapIcon?.let { notificationBuilder.setLargeIcon(it) }
        // With a big image, the expanded view shows it together with the icon as its large icon.
        // Without one, a non-empty message gets the big-text style. Otherwise no style is set.
        if (bitmapLarge != null) {
            val bitmapStyle = NotificationCompat.BigPictureStyle()
            bitmapStyle.bigPicture(bitmapLarge)
            bitmapStyle.bigLargeIcon(bitmapIcon)
            notificationBuilder.setStyle(bitmapStyle)
        } else if (!TextUtils.isEmpty(notificationPayload.message)) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(notificationPayload.message)
            notificationBuilder.setStyle(bigTextStyle)
        }
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(
            notificationPayload.notificationId,
            notificationBuilder.build()
        )
        // Returns true only if the big image loaded. The notification is posted either way.
        return bitmapLarge != null
    }

    /**
     * Adds a tracker callback to the notification and performs a network call
     *
     * @param trackId String used for tracking the notification
     * @param siteId String used for tracking the notification
     * @param shouldTrack Boolean flag to denotes if notification should be tracked
     * @param send Boolean flag passed along with the track request
     * @param replaceTrackUrl Boolean flag passed on to [config]
     */
    override fun trackNotification(
        trackId: String,
        siteId: String?,
        shouldTrack: Boolean,
        send: Boolean,
        replaceTrackUrl: Boolean
    ) {
        // The parameters are renamed from the interface's doForReceive, displayed and forceTrack,
        // and are matched by position. The config hook runs on every call, even when shouldTrack
        // is false.
        config.onTrackNotification(trackId, siteId, send, replaceTrackUrl)
        if (!shouldTrack) {
            return
        }
        // The send flag is recorded under trackId before the request. Both outcomes in finally
        // then call removePendingTrack for it.
        TrackNotificationHelper.pendingTracks[trackId] = send
        val headers = HashMap<String, String>()
        // The value starts as true, so any path that fails before the success check falls back to
        // the scheduled job.
        var doUseFallback = true
        val apiResponse =
            TrackNotificationHelper.requestTrack(trackId, TrackAction.ACTION_RECEIVED.action, send, headers)
        try {
            val callResp = apiResponse.execute()
            // Success needs both an HTTP success and a body whose isSuccess() is true. A null body
            // counts as failure.
            doUseFallback = !(callResp.isSuccessful && callResp.body()?.isSuccess() == true)
        } catch (e: Exception) {
            if (NotificationSdk.config?.logger != null) {
                ExceptionLogger.logException(e)
            }
            doUseFallback = true
        } finally {
            // On failure, a job is scheduled to retry the received event with the same send flag.
            if (doUseFallback) {
                TrackNotificationHelper.removePendingTrack(trackId)
                TrackNotificationHelper.scheduleTrackJob(
                    context,
                    trackId,
                    TrackAction.ACTION_RECEIVED,
                    send,
                    null
                )
            } else {
                TrackNotificationHelper.removePendingTrack(trackId)
            }
        }
    }

    /**
     * Adds actions to the notification
     *
     * @param notificationBuilder The [NotificationCompat.Builder] to which the payload is set
     * @param notificationAction [NotificationAction]
     * @param id Id of the notification
     * @param requestCode request code for System Broadcast intent
     */
    fun addActionButton(
        notificationBuilder: NotificationCompat.Builder,
        notificationAction: NotificationAction?,
        id: Int,
        requestCode: Int
    ) {
        // A null action adds no button.
        if (notificationAction != null) {
            val actionBtnText = ListUtils2.emptyIfNull(notificationAction.title)
            val extras = Bundle()
            // The action and the notification id travel only in the extras. Extras do not make
            // PendingIntents distinct, so only requestCode separates the slots.
            extras.putSerializable("notif_action", notificationAction)
            extras.putInt("notification_id", id)
            val intent = Intent(context, NotificationActionClickTrackBroadcastReceiver::class.java)
            intent.putExtras(extras)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            )
            // The button has icon 0, and its label is empty when the title is null.
            notificationBuilder.addAction(0, actionBtnText, pendingIntent)
        }
    }

    /**
     * NotificationDisplay.createIterator returns this same config-supplied iterator.
     */
    override fun getPayloadIterator(): Iterator<NotificationFilter> {
        return config.getNotificationFilters()
    }
}
