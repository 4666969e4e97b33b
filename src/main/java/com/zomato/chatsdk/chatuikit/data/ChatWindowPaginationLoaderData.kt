package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The loader row shown at the top of the chat window while older messages are fetched.
 */
data class ChatWindowPaginationLoaderData(
    val id: String?,
) : UniversalRvData
