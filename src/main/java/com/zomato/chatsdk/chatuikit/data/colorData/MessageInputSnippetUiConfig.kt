package com.zomato.chatsdk.chatuikit.data.colorData

import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * Limits of the message input box: the longest message, whether its length is shown, the lines
 * it grows between and the hint under it.
 */
class MessageInputSnippetUiConfig(
    maxInputTextCount: Int? = null,
    val shouldShowCharCount: Boolean? = null,
    maxInputLine: Int? = null,
    minInputLine: Int? = null,
    val hintTextData: ZTextData? = null,
) : Serializable {
    val charLimit: Int? = maxInputTextCount
    val maxInputLines: Int? = maxInputLine
    val minInputLines: Int? = minInputLine
}
