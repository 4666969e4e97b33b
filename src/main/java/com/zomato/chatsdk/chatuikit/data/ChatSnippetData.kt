package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A row of a conversation list: its name and picture, the last message with the state it was
 * delivered in, and how many messages are unread.
 */
data class ChatSnippetData(
    val conversationId: String?,
    val title: TextData?,
    val subtitle: TextData?,
    val groupPicture: ImageData?,
    val unreadCount: Int?,
    val deliveryStatus: DeliveryStatus?,
    val prefixSubtitle: TextData? = null,
    val subtitleIcon: IconData? = null,
) : UniversalRvData
