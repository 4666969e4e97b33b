/*
 * Builds the error banner for connection problems, choosing its text, icon and button by whether
 * the failure is an MQTT error or a lack of internet. Both kinds share bannerType 100 and take
 * their colors from ChatColorUtils, and retry buttons come from createOutlineButton.
 */
package com.zomato.chatsdk.curator

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

object ErrorStateCurator {

    fun createErrorStateBanner(
        isMqttError: Boolean,
        showRetryButton: Boolean,
        noInternetBannerText: TextData,
        mqttBannerText: TextData
    ): ErrorStateBannerData {
        // The no-internet branch always adds a retry button and ignores showRetryButton. Only the
        // MQTT branch checks that flag.
        return if (!isMqttError) {
            val noInternetIcon = IconData(_code = "e9b5", color = ChatColorUtils.getErrorBannerContentColor())
            ErrorStateBannerData(
                bannerType = 100,
                bannerText = noInternetBannerText,
                icon = noInternetIcon,
                button = createOutlineButton(
                    ChatSdk.getApplication().resources.getString(R.string.chat_sdk_retry)
                ),
                backgroundColor = ChatColorUtils.getErrorBannerBackgroundColor()
            )
        } else {
            ErrorStateBannerData(
                bannerType = 100,
                bannerText = mqttBannerText,
                icon = IconData(_code = "e82c", color = ChatColorUtils.getErrorBannerContentColor()),
                button = if (showRetryButton) createOutlineButton(
                    ChatSdk.getApplication().resources.getString(R.string.chat_sdk_retry)
                ) else null,
                backgroundColor = ChatColorUtils.getErrorBannerBackgroundColor()
            )
        }
    }

    /**
     * The text and border use the banner content color and the fill uses the banner background
     * color, the same two colors the banner itself uses.
     */
    fun createOutlineButton(text: String): ButtonData {
        return ButtonData().apply {
            type = "outline"
            this.text = text
            color = ChatColorUtils.getErrorBannerContentColor()
            bgColor = ChatColorUtils.getErrorBannerBackgroundColor()
            borderColor = ChatColorUtils.getErrorBannerContentColor()
            size = "small"
        }
    }
}
