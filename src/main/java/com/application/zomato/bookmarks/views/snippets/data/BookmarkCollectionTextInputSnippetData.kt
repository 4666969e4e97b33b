/*
 * Row model for a text-input field in a collection form; maxLength defaults to 60 and
 * warningLength to 50, while errorMessage and value start null and are mutable.
 */
package com.application.zomato.bookmarks.views.snippets.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BookmarkCollectionTextInputSnippetData(
    val title: ZTextData,
    val field: ZTextData,
    val hint: TextData?,
    val key: String?,
    var maxLength: Int = 60,
    var warningLength: Int = 50,
    var errorMessage: ZTextData? = null,
    var value: String? = null
) : UniversalRvData
