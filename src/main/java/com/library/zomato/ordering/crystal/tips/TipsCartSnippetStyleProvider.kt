/*
 * Supplies per-position styling to BackgroundDecoration from the bottom sheet adapter's items.
 * Accent color and label position come from HighlightDataProvider items, background color from
 * BackgroundColorHolder items, and top and bottom radii from RadiusProvider items. Each lookup
 * fetches the item through ListUtils2.getOrNull and returns null when the adapter, the item or the
 * needed interface is missing. Item data, decoration config, corner radius, shadow, gradient stop
 * and spacing provider return null.
 */
package com.library.zomato.ordering.crystal.tips

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class TipsCartSnippetStyleProvider(
    private val bottomSheet: TipsCartBottomSheet
) : BackgroundDecoration.DataProvider {

    override fun getItemData(position: Int) = null

    override fun getDecorationConfig(position: Int) = null

    override fun getAccentColor(position: Int): Int? {
        return (bottomSheet.adapter
            ?.items
            ?.let { ListUtils2.getOrNull(position, it) } as? UniversalRvData
            as? HighlightDataProvider)
            ?.highlightData
            ?.highlightColor
            ?.let {
                // Without a context, this non-local return makes the whole getAccentColor call
                // return null.
                val context = bottomSheet.context ?: return null
                com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, it)
            }
    }

    override fun getLabelPosition(position: Int): String? {
        return (bottomSheet.adapter
            ?.items
            ?.let { ListUtils2.getOrNull(position, it) } as? UniversalRvData
            as? HighlightDataProvider)
            ?.highlightData
            ?.highlightAlignment
    }

    /**
     * When the item gives no background color, the result falls back to the sushi_white resource.
     * It is null only if the sheet has no context either.
     */
    override fun getBackgroundColor(position: Int) =
        (bottomSheet.adapter
            ?.items
            ?.let { ListUtils2.getOrNull(position, it) } as? UniversalRvData
            as? BackgroundColorHolder)
            ?.bgColor
            ?.let {
                // return@let null leaves only the lambda, so the elvis fallback below still runs
                // when there is no context.
                val context = bottomSheet.context ?: return@let null
                com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, it)
            }
            ?: if (position == bottomSheet.adapter?.itemCount?.minus(1)) {
                bottomSheet.context?.resources?.getColor(R.color.sushi_white)
            } else {
                bottomSheet.context?.resources?.getColor(R.color.sushi_white)
            }

    override fun getCornerRadius(position: Int) = null

    /**
     * This is null when the item is missing or is not a RadiusProvider, and the same holds for
     * getBottomRadius.
     */
    override fun getTopRadius(position: Int): Float? {
        return (bottomSheet.adapter
            ?.items
            ?.let { ListUtils2.getOrNull(position, it) } as? UniversalRvData
            as? RadiusProvider)
            ?.getTopRadius()
    }

    override fun getBottomRadius(position: Int): Float? {
        return (bottomSheet.adapter
            ?.items
            ?.let { ListUtils2.getOrNull(position, it) } as? UniversalRvData
            as? RadiusProvider)
            ?.getBottomRadius()
    }

    override fun isShadowEnabled(position: Int) = null

    override fun getGradientStop(position: Int) = null

    override fun getSpacingProvider() = null
}
