/*
 * Holds the items, the number of items per page (default -1) and the auto-scroll flag that
 * touching the carousel clears.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZMultiScrollViewRvData(
    val data: List<ZMultiScrollViewRvDataItem>? = null,
    var shouldAutoScroll: Boolean? = true,
    var sectionCount: Int = -1
): UniversalRvData {
}
