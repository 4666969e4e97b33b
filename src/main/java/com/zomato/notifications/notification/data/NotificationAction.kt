/*
 * Describes one notification button: its label, two click actions of unfixed type, and string
 * tracking parameters. Gson reads it through the deserializer named in @JsonAdapter instead of the
 * default reflective mapping, and Serializable allows Java serialization of the whole object.
 */
package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.notifications.notification.parser.NotificationActionJsonDeserializer
import java.io.Serializable
import java.util.HashMap

@JsonAdapter(NotificationActionJsonDeserializer::class)
data class NotificationAction(
    @SerializedName(value = "text") @Expose val title: String? = null,
    @SerializedName(value = "click_action") @Expose val primaryAction: Any? = null,
    @SerializedName(value = "secondary_click_action") @Expose val secondaryAction: Any? = null,
    @SerializedName(value = "track_params") @Expose val trackingParams: HashMap<String,String>? = null
): Serializable {
    /**
     * These keys repeat the serialized names of the fields above, and NOTIF_ACTION is also defined
     * here although no field uses it.
     */
    companion object {
        const val TITLE: String = "text"
        const val PRIMARY_CLICK_ACTION: String = "click_action"
        const val SECONDARY_CLICK_ACTION: String = "secondary_click_action"
        const val TRACK_PARAMS: String = "track_params"
        const val NOTIF_ACTION: String = "notif_action"
    }
}
