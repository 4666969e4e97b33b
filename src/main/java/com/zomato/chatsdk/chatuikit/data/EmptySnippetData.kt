package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * An empty row of [height] pixels.
 */
data class EmptySnippetData(
    val height: Int,
) : UniversalRvData
