package com.zomato.chatsdk.curator

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Time labels of bubbles.
 */
object TimeCurator {
    fun getOutgoingTimeTextData(timeMillis: Long): TextData = ChatUiDataCurator.getOutgoingTimeTextData(timeMillis)
}
