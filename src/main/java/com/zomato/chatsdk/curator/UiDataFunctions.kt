package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.network.response.ChatHeaderData
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Time label of an outgoing message sent at [timeMillis].
 */
fun getOutgoingTimeTextData(timeMillis: Long): TextData = ChatUiDataCurator.getOutgoingTimeTextData(timeMillis)

fun getChatHeaderType1Data(headerData: ChatHeaderData): ChatHeaderType1Data = ChatUiDataCurator.getChatHeaderType1Data(headerData)
