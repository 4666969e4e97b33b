/*
 * Each lookup reads fragment.adapter.items at the moment it is called, takes the entry at the
 * position through ListUtils2.getOrNull and safe-casts it to one capability interface. An item
 * that lacks that interface gives null for that lookup. Colours are resolved through
 * ViewUtils2.getColorFromData and need fragment.context. Corner radius, shadow, spacing and
 * gradient stop answer null for every position.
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

/**
 * Feeds per-position styling of the bottom sheet's items to BackgroundDecoration; every lookup
 * returns null when the adapter is absent or the position is out of range, except the background
 * colour, which falls back to the sheet's background colour.
 */
class CrystalBackgroundConfigProvider(val fragment: CrystalBottomSheetFragmentV2) :
    BackgroundDecoration.DataProvider {

    /**
     * Casts the list item itself to GradientColorAccessor rather than reading a field of it.
     */
    override fun getItemData(position: Int): GradientColorAccessor? =
        fragment.adapter?.items?.let {
            ListUtils2.getOrNull(position, it) as? GradientColorAccessor
        }

    /**
     * Null for every position, as are isShadowEnabled, getSpacingProvider and getGradientStop
     * below.
     */
    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    /**
     * Reads topRadius from items that implement RadiusProvider; getBottomRadius reads bottomRadius
     * the same way.
     */
    override fun getTopRadius(position: Int): Float? =
        fragment.adapter?.items?.let {
            (ListUtils2.getOrNull(position, it) as? RadiusProvider)?.topRadius
        }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getBottomRadius(position: Int): Float? =
        fragment.adapter?.items?.let {
            (ListUtils2.getOrNull(position, it) as? RadiusProvider)?.bottomRadius
        }

    /**
     * The sheet colour is used whenever the chain yields null: no adapter, nothing at the
     * position, an item without BackgroundColorHolder or bgColor, or no context. For example, if
     * getOrNull finds nothing at position 5, the result is viewModel.getBackgroundColor(), which
     * may itself be null.
     */
    override fun getBackgroundColor(position: Int): Int? =
        fragment.adapter?.items?.let {
            (ListUtils2.getOrNull(position, it) as? BackgroundColorHolder)?.bgColor?.let { color ->
                fragment.context?.let { ctx ->
                    com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(ctx, color)
                }
            }
        } ?: fragment.viewModel?.getBackgroundColor()

    /**
     * Unlike the background colour there is no fallback, so a missing highlight or context gives
     * null.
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
     * The item itself is returned when it implements DecorationToggleProvider.
     */
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? =
        fragment.adapter?.items?.let {
            ListUtils2.getOrNull(position, it) as? DecorationToggleProvider
        }

    /**
     * Reads the alignment from the same highlightData as getAccentColor and returns it as a raw
     * string.
     */
    override fun getLabelPosition(position: Int): String? =
        fragment.adapter?.items?.let {
            (ListUtils2.getOrNull(position, it) as? HighlightDataProvider)?.highlightData
                ?.highlightAlignment
        }

    override fun getGradientStop(position: Int): Float? = null
}
