/*
 * Supplies background-decoration data per adapter position. Top and bottom radii come from items
 * that implement RadiusProvider. Background color comes from items that implement
 * BackgroundColorHolder, resolved against the view's context. CrystalSnippetDataType1 items are
 * always given a transparent background. Every other hook returns null: corner radius data, item
 * data, accent color, decoration config, shadow, label position, gradient stop and spacing
 * provider.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.DecorationItemData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ZPayDiningStatusCornerProvider(
    val fragment: ZPayDiningStatusFragment,
    val view: ZTouchInterceptRecyclerView
) : BackgroundDecoration.DataProvider {
    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        // The radius is passed on exactly as the item stores it, with no dp-to-pixel conversion,
        // unlike the border provider's radius.
        return (fragment.adapter.getItemOrNull(position) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (fragment.adapter.getItemOrNull(position) as? RadiusProvider)?.bottomRadius
    }

    override fun getBackgroundColor(position: Int): Int? {
        // This check runs first, so a crystal snippet stays transparent even if it also carries a
        // background color.
        if (fragment.adapter.getItemOrNull(position) is CrystalSnippetDataType1)
            return ResourceUtils.getColor(R.color.color_transparent)
        else {
            // This reads adapter.items directly, and getOrNull returns null for an out-of-range
            // position. The result is null when the item has no bgColor or the context is null.
            return (fragment.adapter.items.getOrNull(position) as? BackgroundColorHolder)?.bgColor?.let { bgColor ->
                view.context?.let { context -> ViewUtils2.resolveColor(context, bgColor) }
            }
        }
    }

    override fun getItemData(position: Int): DecorationItemData? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }
}
