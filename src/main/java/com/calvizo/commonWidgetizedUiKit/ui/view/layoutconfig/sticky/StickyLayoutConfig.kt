package com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.sticky

import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyHelper
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces.LayoutConfigProvider

/**
 * Picks a widgetized page's sticky items from their layout details: items marked "header" stick
 * at the top, items marked "footer" at the bottom.
 */
class StickyLayoutConfig(private val layoutConfigProvider: LayoutConfigProvider) : StickyHelper() {

    private fun groupBy(itemList: ArrayList<*>, type: StickyType): Map<Int, Any?> {
        val details = layoutConfigProvider.getLayoutDetailsList2() ?: return emptyMap()
        val map = LinkedHashMap<Int, Any?>()
        itemList.forEachIndexed { index, item ->
            if (details.getOrNull(index)?.sticky == type.value) map[index] = item
        }
        return map
    }

    override fun groupByHeader(itemList: ArrayList<*>): Map<*, *>? = groupBy(itemList, StickyType.HEADER)

    override fun groupByFooter(itemList: ArrayList<*>): Map<*, *>? = groupBy(itemList, StickyType.FOOTER)
}
