package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A bubble with text. Long text stays cut until [isExpanded] is set.
 */
interface TextBubbleDataInterface : BaseBubbleData {
    val text: TextData
    val leftIcon: IconData?
    var isExpanded: Boolean
    val linkColor: ColorData?

    override fun updateMessageBody(message: ChatCollectionData)
}
