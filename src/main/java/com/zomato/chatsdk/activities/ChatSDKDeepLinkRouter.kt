/*
 * Turns a deep-link string into a launch of the right support screen, acting only as a
 * pass-through that never shows its own UI. onCreate reads the "uri" and optional "conversation"
 * extras, sorts the URI into a DeeplinkType by host and first path segment, and starts the chat,
 * feedback, callback or ticket screen with values taken from the URI's query. The companion
 * helpers re-parse the same string for each value. Every path ends by tracking the received event
 * and finishing, and a separate not-executed event is sent first when nothing was launched.
 */
package com.zomato.chatsdk.activities

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.init.ChatSdk

class ChatSDKDeepLinkRouter : AppCompatActivity() {

    private var uri: String = ""
    private var conversation: ConversationResponse? = null
    private var handled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assign variable values from arguments
        uri = this.intent.getStringExtra("uri") ?: uri
        // Stays null when the extra is missing or is not a ConversationResponse, because the safe
        // cast yields null.
        conversation = intent.getSerializableExtra("conversation") as? ConversationResponse

        // An empty or missing "uri" skips all routing, so handled stays false and the not-executed
        // event is sent with an empty uri.
        if (uri.isNotEmpty()) {
            // Resolve the deep link type from the host and the first path segment
            val parsedUri = Uri.parse(uri)
            val deeplinkType = when {
                // Any path is accepted for these hosts, so a URI with host "chat" and query
                // "?id=5" routes to CONVERSATION with id "5".
                parsedUri.host == "chat" || parsedUri.host == "zchat" -> DeeplinkType.CONVERSATION
                parsedUri.host == "unified-support" -> {
                    val pathSegments = parsedUri.pathSegments
                    when {
                        // With host "unified-support" and no path, the type is UNKNOWN; with the
                        // path "/feedback?id=7&fid=3" it is FEEDBACK, id "7", fId "3".
                        pathSegments != null && pathSegments.size > 0 -> {
                            when {
                                pathSegments[0] == "room" -> DeeplinkType.GROUP
                                pathSegments[0] == "conversation" -> DeeplinkType.CONVERSATION
                                pathSegments[0] == "feedback" -> DeeplinkType.FEEDBACK
                                pathSegments[0] == "callback" -> DeeplinkType.CALLBACK
                                pathSegments[0] == "raise-ticket" -> DeeplinkType.CREATE_TICKET
                                else -> DeeplinkType.UNKNOWN
                            }
                        }
                        else -> DeeplinkType.UNKNOWN
                    }
                }
                else -> {
                    DeeplinkType.UNKNOWN
                }
            }
            // Launch the screen for the deep link type
            when (deeplinkType) {
                DeeplinkType.CONVERSATION -> {
                    // The payload is the map that ChatCoreHelpers.getQueryParams builds from the
                    // whole parsed URI, so the "id" parameter appears in it as well.
                    launchChat(id = getIdFromUri(uri), payload = getPayloadFromUri(uri))
                    handled = true
                }
                DeeplinkType.FEEDBACK -> {
                    val id = getIdFromUri(uri)
                    val fId = Uri.parse(uri)?.getQueryParameter("fid")
                    startActivity(FeedbackActivity.createIntent(this, null, null, id, fId))
                    handled = true
                }
                DeeplinkType.CALLBACK -> {
                    val id = getIdFromUri(uri)
                    val payload = getPayloadFromUri(uri)
                    val openedSource = getOpenedSourceFromUri(uri)
                    val intent = Intent(this, CallbackActivity::class.java)
                    intent.putExtra("EXTRA_PAYLOAD_API_VARS", payload)
                    intent.putExtra("EXTRA_CONVERSATION_ID", id)
                    intent.putExtra("EXTRA_OPENED_SOURCE", openedSource)
                    // CLEAR_TOP reuses an existing CallbackActivity in the task and removes any
                    // activities above it, so the screens do not stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    handled = true
                }
                DeeplinkType.CREATE_TICKET -> {
                    val payload = getPayloadFromUri(uri)
                    val bundleDataFromPush: Bundle? =
                        intent.getBundleExtra("payload_bundle")
                    val openedSource = getOpenedSourceFromUri(uri)
                    val intent = Intent(this, NewTicketActivity::class.java)
                    intent.putExtra("EXTRA_PAYLOAD_API_VARS", payload)
                    intent.putExtra("EXTRA_OPENED_SOURCE", openedSource)
                    intent.putExtra("EXTRA_PAYLOAD_BUNDLE", bundleDataFromPush)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    handled = true
                }
                else -> {
                    // Fall back to the conversation passed in the intent extras
                    val payload = getPayloadFromUri(uri)
                    // GROUP and UNKNOWN both arrive here, and they open a chat only when a
                    // conversation extra was supplied, using its id.
                    if (conversation != null) {
                        launchChat(id = conversation?.conversationId, payload = payload)
                        handled = true
                    }
                }
            }
        }

        // track deep link not executed
        if (!handled) {
            // Sent when the uri was empty, or when an unmatched type had no conversation extra.
            AnalyticsTracker.trackEvent("DEEPLINK_NOT_EXECUTED", uri = uri)
        }

        // track analytics of UI event deep link received
        AnalyticsTracker.trackUiEvent(
            uri,
            UI_TYPE.DEEPLINK,
            UI_EVENT_TYPE.RECEIVED,
            false
        )
        // Finishes on every path, whether or not a screen was started.
        finish()
    }

    /**
     * Reads the uri and conversation fields, so it must only run after onCreate has assigned them.
     */
    private fun launchChat(id: String?, payload: HashMap<String, String>?) {
        val app: Application = ChatSdk.application
        val openSource = getOpenedSourceFromUri(uri)
        val conversation = conversation
        val parsedUri = Uri.parse(uri)
        // An empty orderId falls back to tab_id: for "?orderId=&tab_id=9" the result is "9". When
        // both are absent, it is null.
        val orderId = parsedUri?.getQueryParameter("orderId")?.takeIf { it.isNotEmpty() }
            ?: parsedUri?.getQueryParameter("tab_id")
        val sendText = Uri.parse(uri)?.getQueryParameter("sendText")
        val inputText = Uri.parse(uri)?.getQueryParameter("inputText")
        val intent =
            ChatSdk.createIntent(this,
                id,
                openSource = openSource,
                conversation = conversation,
                payloadApiVars = payload,
                orderId = orderId,
                sendText = sendText,
                inputText = inputText
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    companion object {
        fun getIdFromUri(uri: String): String? {
            val parsedUri = Uri.parse(uri)
            // Returns null when the URI has no "id" parameter.
            return parsedUri?.getQueryParameter("id")
        }

        fun getOpenedSourceFromUri(uri: String): String? {
            val parsedUri = Uri.parse(uri)
            return parsedUri?.getQueryParameter("openedSource")
        }

        fun getPayloadFromUri(uri: String): HashMap<String, String>? {
            val parsedUri = Uri.parse(uri)
            return parsedUri?.let { ChatCoreHelpers.getQueryParams(it) }
        }

        enum class DeeplinkType { UNKNOWN, GROUP, CONVERSATION, FEEDBACK, CALLBACK, CREATE_TICKET }
    }
}
