/*
 * Converts chat response models and the global ChatSdkConfig color and window settings into UI kit
 * data for bubbles, timestamps, the header, the message input box and the typing indicator. Each
 * method is a stateless mapping. Most fields pass through unchanged, and nulls are passed on
 * rather than replaced. Colors not carried by the response are read from ChatSdkConfig.colorConfig
 * when called, so results depend on configuration being set first.
 */
package com.zomato.chatsdk.curator

import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.BubbleBottomContainer
import com.zomato.chatsdk.chatcorekit.network.response.ChatHeaderData
import com.zomato.chatsdk.chatcorekit.network.response.MessageInputBoxColor
import com.zomato.chatsdk.chatcorekit.network.response.MessageInputSnippetConfig
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.data.BubbleBottomContainerData
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.TypingBubbleData
import com.zomato.chatsdk.chatuikit.data.colorData.MessageInputSnippetColors
import com.zomato.chatsdk.chatuikit.data.colorData.MessageInputSnippetUiConfig
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

object ChatUiDataCurator {

    /**
     * A null input yields null. Otherwise the container's button, if any, is changed in place to
     * default type solid and size medium before being wrapped, so the response object itself
     * carries these defaults afterwards.
     */
    fun getBubbleBottomContainerData(container: BubbleBottomContainer?): BubbleBottomContainerData? {
        if (container == null)
            return null

        return BubbleBottomContainerData(container.buttonData?.apply {
            type = type ?: "solid"
            size = size ?: "medium"
        })
    }

    /**
     * Receiver messages use the incoming time label color, and every other owner goes through
     * getOutgoingTimeTextData. The two TextData calls differ only in where the color comes from
     * and share the trailing 1 and 2.
     */
    fun getTimeTextData(owner: OwnerType, timestamp: Long): TextData =
        if (owner == OwnerType.RECEIVER)
            TextData(TimeFormatter.formatTime(timestamp),
                ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.timeLabelColor,
                null, null, null, null, null, null, null, null, null, null,
                1, 2
            ) else
            getOutgoingTimeTextData(timestamp)

    /**
     * Right icons are copied into a new ActionableIcon list, so a null rightIcons gives an empty
     * list rather than null. All other header fields pass through as they are.
     */
    fun getChatHeaderType1Data(headerData: ChatHeaderData): ChatHeaderType1Data {
        val title = headerData.title
        val subTitle = headerData.subtitle
        val topUrl = headerData.profileImage
        val rightIcons: MutableList<ActionableIcon> = mutableListOf()
        headerData.rightIcons?.forEach { icon ->
            rightIcons.add(ActionableIcon(icon.icon, icon.iconAction))
        }
        val topRadius = headerData.topRadius
        val bottomRadius = headerData.bottomRadius
        val tagData = headerData.tagData
        return ChatHeaderType1Data(
            title = title,
            subtitle = subTitle,
            userImage = topUrl,
            rightIcons = rightIcons,
            bottomRadius = bottomRadius,
            topRadius = topRadius,
            tagData = tagData,
        )
    }


    /**
     * Per-field colors come from the response and are null when it is null. Separator, cursor and
     * reply preview colors always come from ChatSdkConfig, and both separators share the outgoing
     * vertical separator color.
     */
    fun getMessageInputSnippetColors(color: MessageInputBoxColor?): MessageInputSnippetColors{
        return MessageInputSnippetColors(
            placeHolderColor = color?.placeHolderColor,
            textColor = color?.textColor,
            textBackgroundColor = color?.bgColor,
            containerBackgroundColor = color?.inputBgColor,
            leftIconColor = color?.leftIconColor,
            rightIconColor = color?.rightIconColor,
            previewIconColor = color?.previewIconColor,
            leftSeparatorColor = ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.verticalSeparatorColor,
            rightSeparatorColor = ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.verticalSeparatorColor,
            cancelPreviewIconColor = ChatSdkConfig.colorConfig?.windowComponents?.replyContainer?.cancelIconColor,
            cursorColor = ChatSdkConfig.colorConfig?.windowComponents?.messageInputBox?.cursorColor,
            previewTitleTextColor = ChatSdkConfig.colorConfig?.windowComponents?.replyContainer?.usernameColor,
            previewMessageTextColor = ChatSdkConfig.colorConfig?.windowComponents?.replyContainer?.textColor
        )
    }

    /**
     * Limits and line counts pass through and are null when the config is absent. The hint text is
     * always created in sushi_grey_600 and centered, even when bottomText is null.
     */
    fun getMessageInputSnippetUiConfig(config: MessageInputSnippetConfig?): MessageInputSnippetUiConfig{
        return MessageInputSnippetUiConfig(
            maxInputTextCount = config?.sendMessageCharLimit,
            shouldShowCharCount = config?.shouldShowCharCount,
            maxInputLine = config?.maxInputLines,
            minInputLine = config?.minInputLines,
            hintTextData = ZTextData.create(
                10,
                text = config?.bottomText,
                colorResId = R.color.sushi_grey_600,
                alignment = "center"
            ))
    }

    fun getOutgoingTimeTextData(timestamp: Long) = TextData(TimeFormatter.formatTime(timestamp),
        ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.timeLabelColor,
        null, null, null, null, null, null, null, null, null, null,
        1, 2
    )

    /**
     * Returns data only when both the owner image and the typing animation are configured, and
     * null if either is missing.
     */
    fun getTypingBubbleData(): TypingBubbleData? {
        val chatWindowConfig = ChatSdkConfig.chatWindowConfig
        val typingBubble = chatWindowConfig?.typingBubble

        val ownerImage = typingBubble?.ownerImage
        val typingAnimation = typingBubble?.typingAnimation

        return if (ownerImage != null && typingAnimation != null)
            TypingBubbleData(ownerImage = ownerImage, lottieJson = typingAnimation)
        else
            null
    }
}
