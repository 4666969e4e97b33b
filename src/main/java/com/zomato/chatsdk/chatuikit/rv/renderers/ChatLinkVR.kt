package com.zomato.chatsdk.chatuikit.rv.renderers

/**
 * The chat window's renderer for web content bubbles; see [MediaBubbleRenderer].
 */
typealias ChatLinkVR = MediaBubbleRenderer
