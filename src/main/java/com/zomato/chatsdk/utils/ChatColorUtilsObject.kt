/*
 * Gives callers one object for chat colours, each getter forwarding to a package-level function in
 * com.zomato.chatsdk.utils and keeping no state of its own. Many roles share one source: the
 * sender, outgoing and general bubble backgrounds and the Zia container read the outgoing
 * background colour; borders read the outgoing border colour; message, caption and title text read
 * the outgoing text colour; icons, secondary text, timestamps and the audio bubble read the
 * outgoing controls colour. Changing one source function therefore recolours every role mapped to
 * it.
 */
package com.zomato.chatsdk.utils

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData

/**
 * Colours of the chat window by role, read from the server colour config through the functions in
 * ChatColorUtils.kt. The sender is the user of this app, so sender colours are the outgoing ones;
 * each returns null when the config has no value and the caller picks its default.
 */
object ChatColorUtils {

    /**
     * The package-qualified call matters where a getter has the same name as the function it
     * forwards to. Inside the object, an unqualified call would resolve to the member itself and
     * recurse.
     */
    fun getSenderMessageTextColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingTextColor()

    fun getSenderBubbleStateColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingBgColor()

    fun getSenderBubbleColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingBgColor()

    fun getSenderBubbleBorderColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingBorderColor()

    fun getSenderNameColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingUsernameColor()

    /**
     * Owner and sender names both read the outgoing username colour.
     */
    fun getOwnerNameColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingUsernameColor()

    fun getOutgoingBubbleColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingBgColor()

    fun getBubbleBackgroundColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingBgColor()

    fun getZiaContainerBgColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingBgColor()

    fun getZiaContainerBorderColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingBorderColor()

    fun getBorderColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingBorderColor()

    fun getMessageTextColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingTextColor()

    fun getCaptionColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingTextColor()

    fun getTitleColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingTextColor()

    fun getIconColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingControlsColor()

    fun getIconColorData(): ColorData? = com.zomato.chatsdk.utils.getOutgoingControlsColor()

    fun getSecondaryTextColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingControlsColor()

    fun getTimestampTextColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingControlsColor()

    fun getAudioBubbleColor(): ColorData? = com.zomato.chatsdk.utils.getOutgoingControlsColor()

    /**
     * Always asks for the colour of the SENDING status, whatever the message's real status is.
     */
    fun getStatusTickColor(): ColorData? = com.zomato.chatsdk.utils.getStatusIconColor(DeliveryStatus.SENDING)

    /**
     * These four status getters pass the status through unchanged, so they return the same colour
     * for it, and the background getter does too.
     */
    fun getStatusIconColor(status: DeliveryStatus?): ColorData? = com.zomato.chatsdk.utils.getStatusIconColor(status)

    fun getStatusColor(status: DeliveryStatus?): ColorData? = com.zomato.chatsdk.utils.getStatusIconColor(status)

    fun getDeliveryStatusColor(status: DeliveryStatus?): ColorData? = com.zomato.chatsdk.utils.getStatusIconColor(status)

    fun getDeliveryStatusBgColor(status: DeliveryStatus?): ColorData? = com.zomato.chatsdk.utils.getStatusIconColor(status)

    /**
     * isSender is passed through unchanged, so the choice between the two sides' reply colours is
     * made in the package function.
     */
    fun getReplyTextColor(isSender: Boolean): ColorData? = com.zomato.chatsdk.utils.getReplyTextColor(isSender)

    fun getReplyOwnerNameColor(isSender: Boolean): ColorData? = com.zomato.chatsdk.utils.getReplyUsernameColor(isSender)

    fun getReplyBackgroundColor(isSender: Boolean): ColorData? = com.zomato.chatsdk.utils.getReplyBgColor(isSender)

    /**
     * The reply indicator reads the vertical separator colour.
     */
    fun getReplyIndicatorColor(isSender: Boolean): ColorData? = com.zomato.chatsdk.utils.getVerticalSeparatorColor(isSender)

    fun getErrorBannerTitleColor(): ColorData? = com.zomato.chatsdk.utils.getErrorBannerTitleColor()

    /**
     * Content, title and both banner text getters all read the error banner title colour.
     */
    fun getErrorBannerContentColor(): ColorData? = com.zomato.chatsdk.utils.getErrorBannerTitleColor()

    fun getErrorBannerBackgroundColor(): ColorData? = com.zomato.chatsdk.utils.getErrorBannerBgColor()

    fun getBannerContentColor(): ColorData? = com.zomato.chatsdk.utils.getErrorBannerTitleColor()

    fun getBannerTextColor(): ColorData? = com.zomato.chatsdk.utils.getErrorBannerTitleColor()

    fun getBannerBackgroundColor(): ColorData? = com.zomato.chatsdk.utils.getErrorBannerBgColor()

    fun getTextColor(): ColorData? = com.zomato.chatsdk.utils.getPermissionTextColor()

    fun getDefaultTextColor(): ColorData? = com.zomato.chatsdk.utils.getSystemTextColor()

    /**
     * The JumpRecent getters have non-null return types, and the background and border come as
     * colour ints rather than ColorData.
     */
    fun getJumpRecentTitleColor(): ColorData = com.zomato.chatsdk.utils.getJumpRecentTitleColor()

    fun getJumpRecentBgColor(): Int = com.zomato.chatsdk.utils.getJumpRecentBgColor()

    fun getJumpRecentBorderColor(): Int = com.zomato.chatsdk.utils.getJumpRecentBorderColor()
}
