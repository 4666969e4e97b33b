package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title, a subtitle and a click action.
 */
interface SnippetContentProvider {
    val titleData: TextData?

    val subtitleData: TextData?

    val clickAction: ActionItemData?
}
