/*
 * Top-level shortcut that turns a chat header response into type 1 header UI data by passing it to
 * ChatUiDataCurator.
 */
package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.network.response.ChatHeaderData
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.ui.atomiclib.data.text.TextData

fun getChatHeaderType1Data(headerData: ChatHeaderData): ChatHeaderType1Data = ChatUiDataCurator.getChatHeaderType1Data(headerData)
