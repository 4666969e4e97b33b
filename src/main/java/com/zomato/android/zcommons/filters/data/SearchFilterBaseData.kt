/*
 * Plain holder with no JSON annotations that groups search paging state with the filter info, a
 * dismiss action and blocker items.
 */
package com.zomato.android.zcommons.filters.data

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.BlockerItemData

data class SearchFilterBaseData(
    val searchId: String?,
    val postBackParams: String?,
    val postBackParamsV2: String?,
    val previousSearchParams: String?,
    val previousSearchParamsV2: String?,
    val hasMore: Boolean,
    val orderSchedulingId: String?,
    val pageDismissActionData: ActionItemData?,
    val filterInfo: SearchData.FilterInfo?,
    val blockerItems: List<BlockerItemData>?
)
