/*
 * A serializable set of optional ColorData values for the input box, all null by default. Six
 * constructor arguments are stored under property names that differ from the argument names.
 */
package com.zomato.chatsdk.chatuikit.data.colorData

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Colours of the message input box and of the reply preview above it; a null colour leaves the
 * box's default.
 */
class MessageInputSnippetColors(
    placeHolderColor: ColorData? = null,
    val textColor: ColorData? = null,
    textBackgroundColor: ColorData? = null,
    containerBackgroundColor: ColorData? = null,
    val leftIconColor: ColorData? = null,
    val rightIconColor: ColorData? = null,
    val previewIconColor: ColorData? = null,
    val leftSeparatorColor: ColorData? = null,
    val rightSeparatorColor: ColorData? = null,
    cancelPreviewIconColor: ColorData? = null,
    val cursorColor: ColorData? = null,
    previewTitleTextColor: ColorData? = null,
    previewMessageTextColor: ColorData? = null,
) : Serializable {
    /**
     * placeHolderColor is read back as placeholderColor; the two spellings differ only in the
     * capital H.
     */
    val placeholderColor: ColorData? = placeHolderColor
    /**
     * Callers read the text background as bgColor and the container background as inputBgColor.
     */
    val bgColor: ColorData? = textBackgroundColor
    val inputBgColor: ColorData? = containerBackgroundColor
    /**
     * The reply cross icon colour comes from cancelPreviewIconColor, and the owner and message
     * colours below come from the preview title and preview message arguments.
     */
    val replyCrossIconColor: ColorData? = cancelPreviewIconColor
    val replyMessageOwnerColor: ColorData? = previewTitleTextColor
    val replyMessageColor: ColorData? = previewMessageTextColor
}
