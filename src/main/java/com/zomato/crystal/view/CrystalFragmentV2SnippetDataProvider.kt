/*
 * Gives the background decoration per-row styling taken from the timeline adapter's items. Each
 * lookup takes the item at the position and casts it to the interface that holds the wanted value.
 * It returns null when the adapter, the item or that interface is missing. Corner radius, shadow,
 * spacing and gradient stop are always null.
 */
package com.zomato.crystal.view

import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class CrystalFragmentV2SnippetDataProvider(val fragment: CrystalFragmentV2) :
    BackgroundDecoration.DataProvider {
    /**
     * Only items that are GradientColorAccessor supply colour data; every other row gets null.
     */
    override fun getItemData(position: Int): GradientColorAccessor? =
        fragment.adapter?.items?.let {
            ListUtils2.getOrNull(position, it) as? GradientColorAccessor
        }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    /**
     * Top and bottom radius come from the same RadiusProvider item, so a row without one gets null
     * for both.
     */
    override fun getTopRadius(position: Int): Float? =
        fragment.adapter?.items?.let {
            ListUtils2.getOrNull(position, it)?.let {
                (it as? RadiusProvider)?.topRadius
            }
        }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getBottomRadius(position: Int): Float? =
        fragment.adapter?.items?.let {
            ListUtils2.getOrNull(position, it)?.let {
                (it as? RadiusProvider)?.bottomRadius
            }
        }

    /**
     * Colour data is resolved to an int only while the fragment has a context; without an item
     * colour the timeline's background colour is used.
     */
    override fun getBackgroundColor(position: Int): Int? =
        fragment.adapter?.items?.let {
            (ListUtils2.getOrNull(position, it) as? BackgroundColorHolder)?.bgColor?.let { color ->
                fragment.context?.let { ctx ->
                    com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(ctx, color)
                }
            }
        } ?: fragment.crystalViewModel?.getTimelineBgColor()

    /**
     * Like the background colour, the highlight colour is resolved only while the fragment has a
     * context, but it has no fallback, so a row without highlight data gets null.
     */
    override fun getAccentColor(position: Int): Int? =
        fragment.adapter?.items?.let {
            (ListUtils2.getOrNull(position, it) as? HighlightDataProvider)?.highlightData
                ?.highlightColor?.let { color ->
                    fragment.context?.let { ctx ->
                        com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(ctx, color)
                    }
                }
        }

    /**
     * The item itself acts as the toggle config when it implements DecorationToggleProvider.
     */
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? =
        fragment.adapter?.items?.let {
            ListUtils2.getOrNull(position, it) as? DecorationToggleProvider
        }

    /**
     * Passes the highlight alignment string through unchanged; null when the item has no highlight
     * data.
     */
    override fun getLabelPosition(position: Int): String? =
        fragment.adapter?.items?.let {
            (ListUtils2.getOrNull(position, it) as? HighlightDataProvider)?.highlightData
                ?.highlightAlignment
        }

    override fun getGradientStop(position: Int): Float? = null
}
