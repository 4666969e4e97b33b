package com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.spacing

import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces.LayoutConfigProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Spaces a widgetized page's snippets by the top margin their layout details give; snippets
 * without one keep the kit's default.
 */
class SpacingLayoutConfig(
    val adapter: UniversalAdapter,
    private val layoutConfigProvider: LayoutConfigProvider
) : SpacingHelper() {

    override fun getSpacing(position: Int): Int? =
        layoutConfigProvider.getLayoutDetailsList2()
            ?.getOrNull(position)
            ?.spacing
            ?.marginTop
            ?.takeIf { it != 0 }
            ?.let { ResourceUtils.getDimensionPixelSize(it) }
}
