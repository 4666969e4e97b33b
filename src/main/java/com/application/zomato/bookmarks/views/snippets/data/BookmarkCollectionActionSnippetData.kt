/*
 * Holds the title, optional image and optional action item for one action row in a recycler list
 * of bookmark collection snippets.
 */
package com.application.zomato.bookmarks.views.snippets.data

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BookmarkCollectionActionSnippetData(
    val title: ZTextData,
    val imageData: ImageData?,
    val actionItemData: ActionItemData?
) : UniversalRvData
