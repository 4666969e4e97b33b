/*
 * Supplies BackgroundDecoration with corner radii and background colours for each row of the gift
 * cart list, reading rows through the fragment view model's getItemAt rather than the adapter. A
 * null view model, or a row that lacks the matching interface, gives null, and every hook other
 * than radius and colour always answers null.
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

class GiftCartSnippetHelper(val fragment: GiftCartFragment): BackgroundDecoration.DataProvider {

    override fun getTopRadius(index: Int): Float? {
        // Only items that implement RadiusProvider contribute a radius; bottomRadius below follows
        // the same rule.
        return (fragment.viewModel?.getItemAt(index) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(index: Int): Float? {
        return (fragment.viewModel?.getItemAt(index) as? RadiusProvider)?.bottomRadius
    }

    override fun getBackgroundColor(index: Int): Int? {
        // The return inside the innermost let leaves getBackgroundColor at once with the resolved
        // colour. An earlier null or a CrystalSnippetDataType1 row falls through to null, and so
        // does a missing context.
        return fragment.viewModel?.getItemAt(index)?.let { item ->
            (item as? BackgroundColorHolder)?.bgColor?.let {
                // Crystal snippets draw their own background
                it.takeUnless { item is CrystalSnippetDataType1 }?.let { data ->
                    return fragment.context?.let { context -> ViewUtils2.colorFromData(context, data) }
                }
            }
        }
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
