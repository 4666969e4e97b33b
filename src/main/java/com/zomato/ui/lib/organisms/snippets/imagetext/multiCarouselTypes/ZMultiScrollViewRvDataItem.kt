/*
 * Pairs a type string, which picks the page layout, with untyped snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

data class ZMultiScrollViewRvDataItem(val type: String? = null, val itemData: Any? = null)
