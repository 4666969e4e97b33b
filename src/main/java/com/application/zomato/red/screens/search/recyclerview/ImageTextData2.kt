package com.application.zomato.red.screens.search.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15

/**
 * The membership header snippet with the two heading lines shown over it; the lines are "" when
 * the page sends none.
 */
class ImageTextData2(
    val imageTextSnippetData: ImageTextSnippetDataType15?,
    val h1Data1: String,
    val h1Data2: String
) : RecyclerItemData {
    override fun getType(): Int {
        return 110
    }
}
