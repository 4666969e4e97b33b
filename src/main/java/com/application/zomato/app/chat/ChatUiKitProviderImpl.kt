/*
 * Answers the chat UI kit's questions from app-wide state: debug mode from the network
 * preferences, login from CommonLib, colours resolved against the application instance, and fixed
 * values for dark mode and the bubble and header switches.
 */
package com.application.zomato.app.chat

import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.Jumbo
import com.zomato.chatsdk.chatuikit.init.providers.ChatUiKitProvider
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ColorData

/**
 * What the app hands the chat UI kit (ChatUiKitInitHelper.provider): the app's accent (red 500),
 * its login state, its tracker and its exception log.
 */
class ChatUiKitProviderImpl : ChatUiKitProvider {
    /**
     * Reads the static networkPreferences, so it can be answered even before any activity exists.
     */
    override fun isDebugMode(): Boolean = ZomatoApp.networkPreferences.isDebuggable()

    override fun getAccentColor(): ColorData = ColorData("red", "500")

    override fun getIconResId(): Int = R.mipmap.ic_launcher

    /**
     * Always false, so the kit is always drawn in light mode.
     */
    override fun isDarkMode(): Boolean = false

    override fun isLoggedIn(): Boolean = CommonLib.isLoggedIn()

    override fun trackEvent(eventName: String, params: HashMap<String, String>?) {
        // A null params map becomes an empty one, so every chat event is still logged under
        // "chat_sdk".
        Jumbo.logEventMap(eventName, "chat_sdk", params ?: HashMap<String, String>())
    }

    /** The kit draws its accent with this colour. */
    override fun getThemeId(): Int = ContextCompat.getColor(ZomatoApp.instance, R.color.sushi_red_500)

    /**
     * Resolved against ZomatoApp.instance, which onCreate must have set before the kit asks.
     */
    override fun getInactiveColor(): Int = ContextCompat.getColor(ZomatoApp.instance, R.color.sushi_grey_400)

    override fun logException(exception: Exception, isNonFatal: Boolean) {
        // isNonFatal is not passed on; every exception goes through the same logger call.
        ExceptionLogger.logException(exception)
    }

    /**
     * Fixed values: long press is on, and the v2 bubble, custom bubble background and section
     * headers are off, whatever the app's flags hold.
     */
    override fun isLongPressEnabled(): Boolean = true

    override fun isBubbleV2Enabled(): Boolean = false

    override fun shouldUseCustomBubbleBackground(): Boolean = false

    override fun isSectionMessageHeaderEnabled(): Boolean = false
}
