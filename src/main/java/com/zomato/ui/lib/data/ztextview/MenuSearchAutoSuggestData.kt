package com.zomato.ui.lib.data.ztextview

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One auto-suggest pill in menu search. keyword is the full suggestion shown, query the typed
 * text it starts with (rendered bold), icon the leading icon and pillIndex the pill's 1-based
 * position used for tracking.
 */
data class MenuSearchAutoSuggestData(
    val keyword: String?,
    val query: String?,
    val icon: IconData? = null,
    val pillIndex: Int? = null
) : UniversalRvData
