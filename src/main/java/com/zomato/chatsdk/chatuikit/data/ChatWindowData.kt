package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * An item of the chat window that belongs to the conversation, as opposed to helper rows such as
 * the typing bubble or the pagination loader.
 */
interface ChatWindowData : UniversalRvData
