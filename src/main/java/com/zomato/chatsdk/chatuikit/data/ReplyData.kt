package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The preview of the message a bubble replies to: who wrote it, its text with an optional icon
 * and thumbnail, and the colours of the preview box and its side bar.
 */
data class ReplyData(
    val internalMessageId: String,
    val sender: OwnerData,
    val leftIcon: IconData?,
    val message: TextData,
    val thumbImage: ImageData?,
    val bgColor: ColorData?,
    val verticalSeparatorColor: ColorData?,
) : Serializable
