/*
 * Looks up chat UI colors in the optional ChatSdkConfig.colorConfig tree using null-safe chains.
 * Most functions return a nullable ColorData, so callers pick their own fallback. The three Int
 * functions go through ChatUiKitInitHelper.resolveColor and fall back to a fixed resource color.
 * Owner- or sender-keyed functions pick the incoming or outgoing branch, and several "Incoming"
 * ones hand the non-receiver case to the matching getOutgoing function. Nothing is cached, so a
 * change to colorConfig shows on the next call.
 */
@file:JvmName("ChatColorUtilsKt")

package com.zomato.chatsdk.utils

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.data.ColorData

fun getPermissionTextColor(): ColorData? =
    ChatSdkConfig.colorConfig?.windowComponents?.permissionBanner?.textColor

/**
 * When resolveColor returns null, the icon falls back to the sushi_white resource.
 */
fun getPermissionIconColor(): Int {
    val initHelper = ChatUiKitInitHelper
    return initHelper.resolveColor(
        ChatSdkConfig.colorConfig
            ?.windowComponents
            ?.permissionBanner
            ?.iconColor
    ) ?: initHelper.getColor(R.color.sushi_white)
}

/**
 * Unlike the nullable getters, this one always returns a value: a missing title color becomes the
 * accent color from ChatUiKitInitHelper.
 */
fun getJumpRecentTitleColor(): ColorData {
    return ChatSdkConfig.colorConfig
        ?.windowComponents
        ?.jumpRecentControlColor
        ?.titleColor ?: ChatUiKitInitHelper.getAccentColor()
}

/**
 * Same resolve-then-fallback pattern as the permission icon, but the fallback is sushi_grey_100.
 */
fun getJumpRecentBorderColor(): Int {
    val initHelper = ChatUiKitInitHelper
    return initHelper.resolveColor(
        ChatSdkConfig.colorConfig
            ?.windowComponents
            ?.jumpRecentControlColor
            ?.borderColor
    ) ?: initHelper.getColor(R.color.sushi_grey_100)
}

/**
 * Same resolve-then-fallback pattern, with sushi_white as the fallback.
 */
fun getJumpRecentBgColor(): Int {
    val initHelper = ChatUiKitInitHelper
    return initHelper.resolveColor(
        ChatSdkConfig.colorConfig
            ?.windowComponents
            ?.jumpRecentControlColor
            ?.bgColor
    ) ?: initHelper.getColor(R.color.sushi_white)
}

fun getUsernameColor(): ColorData? =
    ChatSdkConfig.colorConfig
        ?.messaging
        ?.incomingMessage
        ?.usernameColor

/**
 * Each status reads the field of the same name under outgoingMessage.statusIconColor; for example,
 * FAILED reads statusIconColor.failed. A null status returns null without touching the config. The
 * when has no else branch, so a new DeliveryStatus value will not compile until it is mapped here.
 */
fun getStatusIconColor(status: DeliveryStatus?): ColorData? {
    return when (status) {
        DeliveryStatus.SENDING -> ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.statusIconColor?.sending

        DeliveryStatus.SENT -> ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.statusIconColor?.sent

        DeliveryStatus.DELIVERED -> ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.statusIconColor?.delivered

        DeliveryStatus.READ -> ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.statusIconColor?.read

        DeliveryStatus.FAILED -> ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.statusIconColor?.failed

        null -> null
    }
}

/**
 * Only OwnerType.RECEIVER reads incomingMessage. Every other owner reads
 * outgoingMessage.unsupportedTextColor directly, without going through a getOutgoing helper.
 */
fun getIncomingUnsupportedTextColor(owner: OwnerType): ColorData? =
    if (owner == OwnerType.RECEIVER) {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.unsupportedTextColor
    } else {
        ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.unsupportedTextColor
    }

/**
 * From here to getIncomingTextColor, RECEIVER reads incomingMessage and any other owner delegates
 * to the getOutgoing counterpart, so changing that helper also changes this branch.
 */
fun getIncomingControlsColor(owner: OwnerType): ColorData? =
    if (owner == OwnerType.RECEIVER) {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.controlsColor
    } else {
        getOutgoingControlsColor()
    }

fun getIncomingBgColor(owner: OwnerType): ColorData? =
    if (owner == OwnerType.RECEIVER) {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.bgColor
    } else {
        getOutgoingBgColor()
    }

fun getIncomingLinkAttributesColor(owner: OwnerType): ColorData? =
    if (owner == OwnerType.RECEIVER) {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.linkAttributesColor
    } else {
        getOutgoingLinkAttributesColor()
    }

fun getIncomingBorderColor(owner: OwnerType): ColorData? =
    if (owner == OwnerType.RECEIVER) {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.borderColor
    } else {
        getOutgoingBorderColor()
    }

fun getIncomingTextColor(owner: OwnerType): ColorData? =
    if (owner == OwnerType.RECEIVER) {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.textColor
    } else {
        getOutgoingTextColor()
    }

/**
 * The reply getters are keyed by a Boolean. true reads outgoingMessage.replyContainer and false
 * reads incomingMessage.replyContainer.
 */
fun getReplyBgColor(isSender: Boolean): ColorData? =
    if (isSender) {
        ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.replyContainer?.bgColor
    } else {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.replyContainer?.bgColor
    }

fun getReplyUsernameColor(isSender: Boolean): ColorData? =
    if (isSender) {
        ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.replyContainer?.usernameColor
    } else {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.replyContainer?.usernameColor
    }

fun getReplyTextColor(isSender: Boolean): ColorData? =
    if (isSender) {
        ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.replyContainer?.textColor
    } else {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.replyContainer?.textColor
    }

/**
 * The separator is not nested in replyContainer; it sits directly under the outgoing or incoming
 * message config.
 */
fun getVerticalSeparatorColor(isSender: Boolean): ColorData? =
    if (isSender) {
        ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.verticalSeparatorColor
    } else {
        ChatSdkConfig.colorConfig?.messaging?.incomingMessage?.verticalSeparatorColor
    }

/**
 * System messages have a single config branch that does not depend on owner or sender.
 */
fun getSystemTextColor(): ColorData? =
    ChatSdkConfig.colorConfig?.messaging?.systemMessage?.textColor

fun getSystemLinksColor(): ColorData? =
    ChatSdkConfig.colorConfig?.messaging?.systemMessage?.linksColor

/**
 * The error banner colors come from windowComponents, not messaging.
 */
fun getErrorBannerTitleColor(): ColorData? =
    ChatSdkConfig.colorConfig?.windowComponents?.errorBannerColor?.titleColor

fun getErrorBannerBgColor(): ColorData? =
    ChatSdkConfig.colorConfig?.windowComponents?.errorBannerColor?.bgColor

/**
 * These outgoing getters also serve the non-receiver branch of the owner-keyed functions above.
 */
fun getOutgoingControlsColor(): ColorData? =
    ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.controlsColor

fun getOutgoingBgColor(): ColorData? =
    ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.bgColor

fun getOutgoingLinkAttributesColor(): ColorData? =
    ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.linkAttributesColor

fun getOutgoingBorderColor(): ColorData? =
    ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.borderColor

fun getOutgoingTextColor(): ColorData? =
    ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.textColor

fun getOutgoingUsernameColor(): ColorData? =
    ChatSdkConfig.colorConfig?.messaging?.outgoingMessage?.usernameColor
