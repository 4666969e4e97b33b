/*
 * Row model for a private-collection toggle; isSelected is mutable so the checkbox listener can
 * write the user's choice back.
 */
package com.application.zomato.bookmarks.views.snippets.data

import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BookmarkCollectionPrivateSnippetData(
    val title: ZTextData,
    val subtitle: ZTextData,
    var isSelected: Boolean = false,
    val key: String?
) : UniversalRvData
