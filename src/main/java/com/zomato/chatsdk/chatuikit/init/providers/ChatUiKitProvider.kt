package com.zomato.chatsdk.chatuikit.init.providers

import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.ui.atomiclib.data.ColorData

interface ChatUiKitProvider {
    fun isDebugMode(): Boolean
    @Throws(ChatSdkInitializationException::class)
    fun getAccentColor(): ColorData
    fun getIconResId(): Int
    fun isDarkMode(): Boolean
    fun isLoggedIn(): Boolean

    fun trackEvent(eventName: String, params: HashMap<String, String>?)
    @Throws(ChatSdkInitializationException::class)
    fun getThemeId(): Int

    /** Colour of an icon that cannot be used right now (send or add disabled). */
    fun getInactiveColor(): Int

    fun logException(exception: Exception, isNonFatal: Boolean)

    fun isLongPressEnabled(): Boolean
    fun isBubbleV2Enabled(): Boolean
    fun shouldUseCustomBubbleBackground(): Boolean

    /** Whether date section headers are drawn as a rounded pill with a separator line. */
    fun isSectionMessageHeaderEnabled(): Boolean
}
