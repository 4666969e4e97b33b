package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A line of text between messages, such as a date.
 */
data class SeparatorMessageType1Data(
    val message: TextData?,
) : UniversalRvData
