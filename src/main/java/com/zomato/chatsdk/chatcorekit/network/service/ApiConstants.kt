package com.zomato.chatsdk.chatcorekit.network.service

/**
 * Chat API paths. Every path is put under [prefix], the flow prefix of the chat that is open;
 * with an empty prefix the path is used as it is.
 */
object ApiConstants {

    /**
     * Set by the chat screen from its payload vars when it opens.
     */
    @JvmStatic
    var prefix: String = ""

    val baseUrl: String
        get() = prefix

    val urlPrefix: String
        get() = prefix

    val flowType: String
        get() = prefix

    private fun withPrefix(path: String): String = if (prefix == "") path else arrayOf(prefix, path).joinToString("/")

    fun getOrCreateIssue(): String = withPrefix("user/users/getOrCreateIssue")

    fun url(): String = getOrCreateIssue()

    fun getOldMessages(): String = withPrefix("user/users/messages")

    fun pollMessages(): String = withPrefix("user/users/pollmessages")

    fun getAppConfig(): String = withPrefix("user/appConfigV2")

    fun getFeedbackAppConfig(): String = withPrefix("user/feedback-service/appConfig")

    fun getPubSubConfig(): String = withPrefix("user/pubsubconfig")

    fun mediaGetUrl(): String = withPrefix("user/media/getUrl")

    fun submitCSAT(): String = withPrefix("user/users/csat")

    fun userSendMultipleMessages(): String = withPrefix("user/users/sendMessages")
}
