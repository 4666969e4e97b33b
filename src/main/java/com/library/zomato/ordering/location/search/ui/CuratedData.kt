/*
 * Pairs the rows to show with a flag for scrolling to top.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

data class CuratedData(
        val list: List<RecyclerItemData>,
        val scrollToTop: Boolean
)
