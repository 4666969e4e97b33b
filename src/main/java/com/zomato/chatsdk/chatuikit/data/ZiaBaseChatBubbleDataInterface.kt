package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A bot message: its title, the options that can be chosen under it, its buttons and until when
 * (epoch ms) it can be answered.
 */
interface ZiaBaseChatBubbleDataInterface : BaseBubbleData {
    val mainTitle: TextData?
    val interactiveChildOptions: ZiaInteractiveChildOptions
    val buttonsData: List<ButtonData>?
    val ttl: Long
}
