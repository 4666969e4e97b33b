package com.zomato.chatsdk.chatcorekit.tracking

import java.io.Serializable

/**
 * Extra fields sent with an analytics event. Only the fields that are set become map entries.
 */
data class ChatJumboEventMetadata(
    val time: String? = null,
    val statusCode: String? = null,
    val akamaiRequestId: String? = null,
    val mqttClientId: String? = null,
    val messageID: String? = null,
    val internalMessageID: String? = null,
    val errorMessage: String? = null,
    val networkConnectivity: String? = null,
) : Serializable {

    /**
     * The entries of [extra] are added last, so they win over a field with the same key.
     */
    fun toHashMap(extra: Map<String, String?>?): HashMap<String, String?> = HashMap<String, String?>().apply {
        time?.let { put("time", it) }
        statusCode?.let { put("status_code", it) }
        akamaiRequestId?.let { put("akamai_request_id", it) }
        mqttClientId?.let { put("mqtt_client_id", it) }
        messageID?.let { put("message_id", it) }
        internalMessageID?.let { put("internal_message_id", it) }
        errorMessage?.let { put("error_message", it) }
        networkConnectivity?.let { put("network_connectivity", it) }
        extra?.let { putAll(it) }
    }

    fun toMap(extra: Map<String, String?>?): Map<String, String?> = toHashMap(extra)

    fun toPayloadMap(extra: Map<String, String?>?): Map<String, String?> = toHashMap(extra)
}
