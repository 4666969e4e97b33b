/*
 * Handles Firebase Cloud Messaging events for the notification SDK. Every incoming data map is
 * first logged as an analytics event. Legacy-format payloads are only counted. Other payloads
 * become a NotificationPayload that passes through the sender's filters, and then a PUSH command
 * is shown or a POP command cancels a notification. Delivery is reported through the sender's
 * trackNotification. When the service is destroyed, track ids still left in
 * TrackNotificationHelper.pendingTracks are handed to JobScheduler as "received" jobs. New tokens
 * schedule a token sync.
 */
package com.zomato.notifications.services

import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.notification.channels.ChannelNotRegisteredException
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.data.NotificationPayload.Command
import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.notifications.services.track.TrackAction
import com.zomato.notifications.services.track.TrackNotificationHelper
import com.zomato.notifications.utils.PayloadUtils
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask
import java.util.Objects

class ZomatoFirebaseMessagingService : FirebaseMessagingService() {

    override fun onDestroy() {
        super.onDestroy()

        // If there are pending track jobs
        val pendingTracks: Map<String, Boolean> = TrackNotificationHelper.pendingTracks
        // Each pending id is scheduled as received, using its map value as the displayed flag and
        // an empty JSON map as extras. One FCMServiceDestroyed event records how many there were,
        // so three pending ids give a primaryValue of "3".
        if (pendingTracks.isNotEmpty()) {
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = "FCMServiceDestroyed"
            builder.primaryValue = pendingTracks.size.toString()
            Jumbo.trackEvent(builder.build())
            // Iterate over a copy, entries are removed from the map inside the loop
            pendingTracks.toMap().forEach {
                TrackNotificationHelper.scheduleTrackJob(this, it.key, TrackAction.ACTION_RECEIVED, it.value,
                        PayloadUtils.toJson(HashMap<String, String>()))
                TrackNotificationHelper.removePendingTrack(it.key)
            }

            TrackNotificationHelper.pendingTracks.clear()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var userDenied = false
        super.onMessageReceived(remoteMessage)
        Objects.toString(remoteMessage.data)
        // The raw data map is serialized with the SDK's Gson for a received event. Any exception
        // here is logged as a non-fatal and does not stop handling.
        try {
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = "NOTIFICATION_RECIEVED_IN_SERVICE"
            val res = BaseGsonParser.getGson(NotificationSdk.config?.baseUrl.orEmpty()).toJson(remoteMessage.data)
            builder.primaryValue = res
            builder.send()
        } catch (e: Exception) {
            NotificationSdk.config?.logger?.run {
                ExceptionLogger.logException(NotificationRecievedNonFatal("IN_CATCH_BLOCK" + e.message)) }
        }
        // A map that has "Notification" and "length" but neither "title" nor "message" is treated
        // as the old payload format and is only counted, never shown.
        if (remoteMessage.data.containsKey("Notification") &&
                remoteMessage.data.containsKey("length") &&
                !remoteMessage.data.containsKey("title") &&
                !remoteMessage.data.containsKey("message")) {
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = "OldNotificationPayloadReceived"
            Jumbo.trackEvent(builder.build())
        } else {
            val data = remoteMessage.data
            val senderChannelHolder = NotificationSdk.senderChannelHolder
            // Without a sender/channel holder, the message is dropped after the logging above.
            senderChannelHolder?.run {
                var filtered = false
                var channelRegistered = false
                var notify = false

                val payloadBuilder = NotificationPayload.NotificationPayloadBuilderHolder.
                NotificationPayloadBuilder(data)
                payloadBuilder.remoteMessage = remoteMessage
                val payload = payloadBuilder.build()

                // This return leaves onMessageReceived itself, so with permission denied nothing
                // is shown, cancelled or tracked.
                userDenied = NotificationPermissionUtils.isPermissionDenied()
                if (userDenied) {
                    return

                }

                // Only a PUSH with both title and message empty is invalid. A POP with no text,
                // for example, stays valid.
                payload.isInvalid = TextUtils.isEmpty(payload.title) &&
                        TextUtils.isEmpty(payload.message) &&
                        payload.command.equals(Command.PUSH.command, true)

                // The first filter that returns true stops the notification from being handled
                val iterator = sender?.createIterator()
                if (iterator != null) {

                    while (iterator.hasNext()) {
                        if (iterator.next().shouldDisplay(payload)) {
                            filtered = true
                            break
                        }
                    }
                }

                // Invalid payloads are only reported by id and track id. The tracking branch below
                // runs only for valid payloads.
                if (payload.isInvalid) {
                    val builder = EventRecord.EventRecordBuilder()
                    builder.eventName = "InvalidNotificationPayloadReceived"
                    builder.primaryValue = payload.id.toString()
                    builder.secondaryValue = payload.trackId ?: ""
                    Jumbo.trackEvent(builder.build())
                } else {
                    if (!filtered) {
                        val payloadCommand: Command = Command.fromCommand(payload.command)
                            if (payloadCommand == Command.PUSH) {
                                var pushPayload = payload
                                // Without a channel id, the gap is reported and a copy is rebuilt
                                // with the provider's channel id. Both the display and the
                                // registration check below then use that channel.
                                if (TextUtils.isEmpty(payload.channelId) || payload.channelId == "") {
                                    val id = payload.id
                                    val trackId = payload.trackId
                                    EventRecord.EventRecordBuilder().apply {
                                        eventName = "ChannelIdNotAssigned"
                                        primaryValue = id.toString()
                                        secondaryValue = trackId ?: ""
                                    }.send()
                                    pushPayload = NotificationPayload.NotificationPayloadBuilderHolder.
                                    NotificationPayloadBuilder(payload).apply {
                                        channelId = channelInfoProvider.channelId
                                    }.build()
                                }

                                // notify is whatever the sender reports for the display, and false
                                // when there is no sender.
                                notify = sender?.showNotificationWithImage(pushPayload) ?: false
                                // A ChannelNotRegisteredException is reported with the channel and
                                // track id, then treated as unregistered.
                                try {
                                    channelRegistered = channelInfoProvider.checkChannelRegistered(pushPayload.channelId)
                                } catch (e: ChannelNotRegisteredException) {
                                    val channelId = pushPayload.channelId
                                    val trackId = pushPayload.trackId
                                    EventRecord.EventRecordBuilder().apply {
                                        eventName = "UnregisteredNotificationChannelId"
                                        primaryValue = channelId
                                        secondaryValue = trackId ?: ""
                                    }.send()
                                    channelRegistered = false
                                }
                            } else if (payloadCommand == Command.POP) {
                            // POP removes any shown notification that has this payload's id.
                            sender?.cancelNotification(payload.id)
                        }
                    }

                    // Tracking runs for every valid payload with a track id, filtered and POP ones
                    // included. The last argument is true only when the notification was shown on
                    // a registered channel, and both flags stay false outside PUSH.
                    payload.trackId?.run {
                        sender?.trackNotification(this, payload.trackExtras?.let { PayloadUtils.toJson2(it) }, payload.isDisplayed, channelRegistered,
                                notify && channelRegistered)

                        // Ads-service payloads are also passed to showNotification, but only when
                        // they carry a track id.
                        if (payload.data["source"] == "ads-service") {
                            sender?.showNotification(payload)
                        }
                    }


                }
            }
        }
    }

    /**
     * Wraps failures while logging the received event so they can be reported as non-fatals.
     */
    class NotificationRecievedNonFatal(message: String): Exception(message)

    /**
     * Empty tokens are ignored. Otherwise a sync task is scheduled, tagged as a Firebase update;
     * the token string itself is not passed to it.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        if (!TextUtils.isEmpty(newToken)) {
            val context = applicationContext
            FCMTokenSyncTask.scheduleTokenSync(context, FCMTokenSyncTask.TokenSource.FIREBASE_UPDATE)
        }
    }

}
