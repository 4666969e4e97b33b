package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A snippet shown in the chat window as part of a message rather than as a bubble.
 */
interface SnippetMessageData : UniversalRvData
