/*
 * Turns a push data map into a notification model. The internal builder reads the known keys,
 * parses the action_buttons JSON into up to three actions, parses active_tracking and
 * notif_extra_data, and build() passes everything to the private constructor. A builder can also
 * start from an id and channel, or copy an existing payload so fields can be changed before
 * rebuilding. Command sorts the command string case-insensitively, and isSilent and isDisplayed
 * are derived from it.
 */
package com.zomato.notifications.notification.data

import android.text.TextUtils
import com.google.firebase.messaging.RemoteMessage
import com.zomato.commons.network.BaseGsonParser
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.utils.PayloadUtils

/**
 * The constructor is private, so instances come only from NotificationPayloadBuilder.build().
 */
class NotificationPayload
private constructor(
    val notificationId: Int,
    val channelId: String,
    val title: String?,
    val subtext: String?,
    val command: String,
    val deeplink: String?,
    val message: String?,
    var action: String?,
    val trackId: String?,
    val thumbUrl: String?,
    val imageUrl: String?,
    val activeTracking: Boolean,
    val extraData: Map<String, String>?,
    val rawData: Map<String, String>,
    val primaryAction: NotificationAction?,
    val secondaryAction: NotificationAction?,
    val tertiaryAction: NotificationAction?,
    val remoteMessage: RemoteMessage?
) {
    // This can change after build, and the builder's copy constructor does not carry it over, so a
    // rebuilt payload starts unflagged.
    var isFlagged = false

    /**
     * The whole incoming payload map.
     */
    val data: Map<String, String>
        get() = rawData

    // Any command other than push, pop or silent, compared without regard to case, maps to NONE,
    // so "SILENT" also makes the payload silent.
    val isSilent: Boolean
        get() = Command.find(command) == Command.SILENT

    /**
     * The extra data ("notif_extra_data") that goes along with click tracking.
     */
    val trackExtras: Map<String, String>?
        get() = extraData

    val extras: Map<String, String>?
        get() = extraData

    // These aliases return the constructor fields under other names and hold no state of their
    // own.
    val id: Int
        get() = notificationId

    val iconUrl: String?
        get() = thumbUrl

    val subText: String?
        get() = subtext

    val notificationType: String
        get() = command

    /**
     * Silent payloads are never shown.
     */
    val isDisplayed: Boolean
        get() = !isSilent

    /**
     * Set by the receiver for a push with neither title nor message.
     */
    var isInvalid = false

    // NONE uses the empty string, which is also the builder's default command, so a payload
    // without a command resolves to NONE.
    enum class Command(val command: String) {
        PUSH("push"),
        POP("pop"),
        SILENT("silent"),
        NONE("");

        companion object {
            /**
             * A null or unknown string matches no non-empty constant and falls through to NONE.
             */
            internal fun find(command: String?): Command {
                for (c in values()) {
                    if (c.command.equals(command, true)) {
                        return c
                    }
                }
                return NONE
            }

            /**
             * This lets callers write Command[value], and like fromCommand it only delegates to
             * find.
             */
            @JvmStatic
            operator fun get(commandVal: String?): Command {
                return find(commandVal)
            }

            @JvmStatic
            fun fromCommand(command: String?): Command = find(command)
        }
    }

    // These are the keys of the push map read by the map-based builder constructor.
    companion object NotificationPayloadBuilderHolder {
        private const val CHANNELID = "channel_id"
        private const val NOTID = "notification_id"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val DEEPLINK = "deeplink"
        private const val SUBTEXT = "subtext"
        private const val ACTION = "action"
        private const val COMMAND = "command"
        private const val IMAGE_URL = "image_url"
        private const val THUMB = "thumb"
        private const val TRACKID = "track_id"
        private const val ACTIVE_TRACKING = "active_tracking"
        private const val NOTIF_EXTRA_DATA = "notif_extra_data"
        private const val ACTION_BUTTONS = "action_buttons"

        internal class NotificationPayloadBuilder {
            val notificationId: Int
            var channelId: String? = null
            var command: String = Command.NONE.command
            var rawData: Map<String, String> = HashMap()
            var title: String? = null
            var subtext: String? = null
            var message: String? = null
            var deeplink: String? = null
            var action: String? = null
            var trackId: String? = null
            var thumbUrl: String? = null
            var imageUrl: String? = null
            var activeTracking = false
            var extraData: Map<String, String>? = null
            var primaryAction: NotificationAction? = null
            var secondaryAction: NotificationAction? = null
            var tertiaryAction: NotificationAction? = null
            var remoteMessage: RemoteMessage? = null

            /**
             * rawData and remoteMessage are not copied, so the copy starts with an empty map and a
             * null message unless they are set again.
             */
            internal constructor(notificationPayload: NotificationPayload)
                    : this(notificationPayload.notificationId, notificationPayload.channelId) {
                title = notificationPayload.title
                subtext = notificationPayload.subtext
                message = notificationPayload.message
                deeplink = notificationPayload.deeplink
                action = notificationPayload.action
                trackId = notificationPayload.trackId
                thumbUrl = notificationPayload.thumbUrl
                imageUrl = notificationPayload.imageUrl
                command = notificationPayload.command
                activeTracking = notificationPayload.activeTracking
                extraData = notificationPayload.extraData
                primaryAction = notificationPayload.primaryAction
                secondaryAction = notificationPayload.secondaryAction
                tertiaryAction = notificationPayload.tertiaryAction
            }

            /**
             * The other constructors delegate here, so command and rawData always start from their
             * empty defaults.
             */
            constructor(notificationId: Int, channelId: String?) {
                this.notificationId = notificationId
                this.channelId = channelId
                command = Command.NONE.command
                rawData = HashMap()
            }

            /**
             * The id is the hashCode of the notification_id string rather than its number: "42"
             * gives 52*31+50 = 1662, and a missing key gives 0.
             */
            constructor(payload: Map<String, String>) : this(
                    payload[NOTID]?.hashCode() ?: 0, payload[CHANNELID]) {
                title = payload[TITLE]
                message = payload[MESSAGE]
                deeplink = payload[DEEPLINK]
                subtext = payload[SUBTEXT]
                action = payload[ACTION]
                trackId = payload[TRACKID]
                thumbUrl = payload[THUMB]
                imageUrl = payload[IMAGE_URL]
                command = payload[COMMAND] ?: Command.NONE.command
                // Gson returns null for a null string, so a missing action_buttons key leaves all
                // three actions null, while malformed JSON is not caught here and escapes the
                // constructor.
                val notificationActionList = BaseGsonParser.getGson(NotificationSdk.setup?.tag ?: "")
                    .fromJson(payload[ACTION_BUTTONS], NotificationActionList::class.java)
                primaryAction = notificationActionList?.primaryActionButton
                secondaryAction = notificationActionList?.secondaryActionButton
                tertiaryAction = notificationActionList?.tertiaryActionButton
                // Only a value that parses to the integer 1 enables tracking: "1" and "01" give
                // true, "2" gives false, and "true" fails to parse and gives false.
                activeTracking = try {
                    val activeTrackingValue = payload[ACTIVE_TRACKING]
                    activeTrackingValue != null && Integer.parseInt(activeTrackingValue) == 1
                } catch (e: NumberFormatException) {
                    false
                }
                // extraData stays null when the key is absent or empty, and this check is what
                // guards the !! below.
                if (!TextUtils.isEmpty(payload[NOTIF_EXTRA_DATA])) {
                    extraData = PayloadUtils.fromJson(payload[NOTIF_EXTRA_DATA]!!)
                }
                // The map is kept as passed, so data still exposes every key, including the ones
                // already read above.
                rawData = payload
            }

            /**
             * A null channel id becomes an empty string, and remoteMessage must be set on the
             * builder beforehand or the payload carries null.
             */
            fun build(): NotificationPayload =
                NotificationPayload(notificationId,
                    channelId ?: "",
                    title,
                    subtext,
                    command,
                    deeplink,
                    message,
                    action,
                    trackId,
                    thumbUrl,
                    imageUrl,
                    activeTracking,
                    extraData,
                    rawData,
                    primaryAction,
                    secondaryAction,
                    tertiaryAction,
                    remoteMessage)
        }
    }

}
