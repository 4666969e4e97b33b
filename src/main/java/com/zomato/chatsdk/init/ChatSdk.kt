package com.zomato.chatsdk.init

import android.app.Application
import android.content.Context
import android.content.Intent
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import java.io.Serializable

/**
 * Process-wide state of the chat SDK. The host app sets [application], [config] and [callback]
 * before any chat screen is opened.
 */
object ChatSdk {

    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    lateinit var config: ChatSdkInitConfig

    @JvmStatic
    lateinit var callback: ChatSdkCallback

    /**
     * Id of the conversation whose window is in the foreground, or null when none is.
     */
    @JvmStatic
    var sourceTag: String? = null

    @JvmStatic
    @JvmName("application")
    fun getApplication(): Application = application

    @JvmStatic
    fun getContext(): Context = application

    @JvmStatic
    fun getApplicationContext(): Context = application.applicationContext

    @JvmStatic
    @JvmName("config")
    fun getConfig(): ChatSdkInitConfig = config

    @JvmStatic
    @JvmName("callback")
    fun getCallback(): ChatSdkCallback = callback

    @JvmStatic
    fun getChatSdkCallback(): ChatSdkCallback = callback

    /**
     * Intent for the chat window. [openSource] falls back to [requestType]; a given [orderId] is
     * added to the payload vars under "tab_id" when they are a map.
     */
    @JvmStatic
    fun createIntent(
        context: Context,
        conversationId: String? = null,
        orderId: String? = null,
        conversation: ConversationResponse? = null,
        payloadApiVars: Serializable? = null,
        openSource: String? = null,
        sendText: String? = null,
        inputText: String? = null,
        flags: Int = 0,
        requestType: String? = null,
    ): Intent {
        val payload = if (orderId != null && payloadApiVars is HashMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            HashMap(payloadApiVars as HashMap<String, Any?>).apply { put("tab_id", orderId) }
        } else {
            payloadApiVars
        }
        return Intent(context, ChatSDKMainActivity::class.java).apply {
            putExtra("EXTRA_CONVERSATION_ID", conversationId)
            putExtra("EXTRA_CONVERSATION", conversation)
            putExtra("EXTRA_PAYLOAD_API_VARS", payload)
            putExtra("EXTRA_OPENED_SOURCE", openSource ?: requestType)
            putExtra("EXTRA_SEND_MESSAGE_TEXT", sendText)
            putExtra("EXTRA_INPUT_MESSAGE_TEXT", inputText)
        }
    }
}
