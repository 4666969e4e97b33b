/*
 * Feeds BackgroundDecoration the corner radii and background colour for each row of the order
 * summary list by reading the fragment's adapter items at that index. Each lookup reads the
 * adapter at call time, so the answers follow whatever list the adapter holds now, and a missing
 * adapter gives null. Only radius and colour are supplied; every other hook answers null.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class GiftCardOrderSummarySnippetHelper(
    private val fragment: GiftCardOrderSummaryFragment
) : BackgroundDecoration.DataProvider {

    override fun getBottomRadius(index: Int): Float? {
        // Rows whose data does not implement RadiusProvider get no bottom radius, and getTopRadius
        // below follows the same rule.
        val item = ListUtils2.getSafely(index, fragment.adapter?.items) as? RadiusProvider
        return item?.bottomRadius
    }

    /**
     * Yields a colour only when the row is a BackgroundColorHolder with a non-null bgColor, is not
     * a CrystalSnippetDataType1, and the fragment still has a context to resolve the colour data
     * against; otherwise it gives null.
     */
    override fun getBackgroundColor(index: Int): Int? {
        val item = fragment.adapter?.items?.let { ListUtils2.getSafely(index, it) } as UniversalRvData?
        return (item as? BackgroundColorHolder)?.bgColor?.let {
            // Crystal snippets draw their own background
            it.takeUnless { item is CrystalSnippetDataType1 }?.let { data ->
                fragment.context?.let { context -> ViewUtils2.colorFromData(context, data) }
            }
        }
    }

    override fun getTopRadius(index: Int): Float? {
        val item = ListUtils2.getSafely(index, fragment.adapter?.items) as? RadiusProvider
        return item?.topRadius
    }

    override fun getItemData(index: Int): GradientColorAccessor? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun isShadowEnabled(index: Int): Boolean? {
        return null
    }

    override fun getLabelPosition(index: Int): String? {
        return null
    }

    override fun getDecorationConfig(index: Int): DecorationToggleProvider? {
        return null
    }

    override fun getGradientStop(index: Int): Float? {
        return null
    }

    override fun getCornerRadius(index: Int): CornerRadiusData? {
        return null
    }

    override fun getAccentColor(index: Int): Int? {
        return null
    }

}
